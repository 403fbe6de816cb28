/*
 * Supplies a ChatDetailComponents instance from each get call.
 */
package unnamed

interface ValueProvider10 {
    fun get(): ChatDetailComponents
}
