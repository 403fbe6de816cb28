/*
 * Supplies an optional pair of a string and a QueueDispatcher subclass, or null for none.
 */
package unnamed

interface HandlerProvider {
    fun getHandler(): Pair<String, Class<out QueueDispatcher>>?
}
