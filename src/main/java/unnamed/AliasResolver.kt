/*
 * Declares a lookup that turns an alias into a string, or null.
 */
package unnamed

interface AliasResolver {
    fun resolveAlias(alias: String): String?
}
