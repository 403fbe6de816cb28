/*
 * Subclasses expose their DualCallback handlers keyed by integer.
 */
package unnamed

abstract class HandlerRegistry {

    abstract fun getHandlers(): Map<Int, DualCallback>
}
