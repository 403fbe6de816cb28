/*
 * Supplies a MessageDetailComponents value whenever get is called.
 */
package unnamed

interface ValueProvider12 {
    fun get(): MessageDetailComponents
}
