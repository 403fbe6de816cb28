/*
 * Exposes the values of a MapBuilder as a live mutable collection: size, lookup, iteration and
 * removals all go straight to the backing builder, so changes show up in both directions. Adding
 * is rejected because a value cannot be inserted without a key.
 */
package unnamed

import kotlin.collections.builders.MapBuilder

// MapBuilder 的 values 视图，不支持添加元素
internal class BuilderValuesView<V>(private val backing: MapBuilder<*, V>): AbstractMutableCollection<V>() {

    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun contains(element: V): Boolean = backing.containsValue(element)

    override fun iterator(): MutableIterator<V> = backing.valuesIterator()

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    override fun clear() = backing.clear()

    override fun remove(element: V): Boolean = backing.removeValue(element)

    override fun removeAll(elements: Collection<V>): Boolean {
        // Calls backing.checkIsMutable() before the inherited bulk removal, which works through iterator().
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    /**
     * Same mutability check as removeAll, so a read-only builder fails before the inherited
     * iterator-based retain starts.
     */
    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

}
