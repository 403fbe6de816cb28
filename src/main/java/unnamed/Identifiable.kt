/*
 * Declares a single read-only string id that implementers must expose.
 */
package unnamed

interface Identifiable {
    val id: String
}
