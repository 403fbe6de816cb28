/*
 * Contract that turns an environment string into a formatted URL string.
 */
package unnamed

interface EnvUrlFormatter {
    fun formatUrl(formatEnv: String): String
}
