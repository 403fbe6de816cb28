/*
 * Base mutable set of map entries whose final contains routes every lookup to the subclass's
 * containsEntry check.
 */
package unnamed

abstract class MapEntrySet<E : Map.Entry<K, V>, K : Any, V : Any> : AbstractMutableSet<E>() {
    override fun remove(element: E): Boolean {
        return super.remove(element)
    }

    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean
}
