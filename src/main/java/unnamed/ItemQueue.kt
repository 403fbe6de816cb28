/*
 * Queue contract: enqueue items, snapshot them as a list, clear them, or drop those matching a
 * predicate.
 */
package unnamed

interface ItemQueue<T : Any> {
    fun toList(): List<T>
    fun removeIf(predicate: (T) -> Boolean): Boolean
    fun clear()
    fun queue(item: T)
}
