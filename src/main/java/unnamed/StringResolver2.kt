/*
 * Maps an original string to a resolved result, or to null.
 */
package unnamed

interface StringResolver2 {

    fun resolve(origin: String): ResolvedResult?
}
