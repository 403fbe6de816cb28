/*
 * A mutable entry-set view over a MapBuilder. Size, emptiness, lookups, iteration, single removal
 * and clear all call straight into the backing builder, so the view holds no state of its own.
 * Bulk removeAll and retainAll run the builder's mutability check and then use the superclass's
 * element-by-element logic.
 */
package unnamed

class BuilderEntrySet<K, V>(private val backing: kotlin.collections.builders.MapBuilder<K, V>) :
    MapEntrySet<MutableMap.MutableEntry<K, V>, K, V>() {
    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        // backing.checkIsMutable() runs before the superclass removal, even when no element ends up removed.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    /**
     * Same order as removeAll: the mutability check comes first, even if every element would be
     * kept.
     */
    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    /**
     * Entries cannot be inserted through this view; add and addAll both throw.
     */
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw  java.lang.UnsupportedOperationException();
    }

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        throw  java.lang.UnsupportedOperationException();
    }

    override fun clear() {
        backing.clear();
    }

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        return backing.containsAllEntries(elements);
    }

    override fun containsEntry(element: Map.Entry<K, V>): Boolean {
        return backing.containsEntry(element);
    }

    override val size: Int
        get() = backing.size;

    override fun isEmpty(): Boolean {
        return backing.isEmpty();
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        return backing.entriesIterator();
    }

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
        return backing.removeEntry(element);
    }
}
