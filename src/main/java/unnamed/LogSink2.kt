/*
 * Receives log text as a single string.
 */
package unnamed

interface LogSink2 {
    fun log(content: String)
}
