package unnamed

/**
 * A set of keys of a *mutable* map: all modifications of a map (maybe partial) are reflected in
 * its key set, and all removals from the key set are carried back to the parent's map.
 */
class BuilderKeySet<E : Any>(private val backing: kotlin.collections.builders.MapBuilder<E, *>) : kotlin.collections.AbstractMutableSet<E>() {
    /**
     * Size and emptiness come straight from the backing map, so they always match its key count.
     */
    override val size: Int get() = backing.size
    override fun isEmpty(): Boolean = backing.isEmpty()
    override operator fun contains(element: E): Boolean = backing.containsKey(element)

    /**
     * Keys cannot be added without values, so additions through the key set are rejected.
     */
    override fun add(element: E): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()
    /**
     * Clearing the key set empties the whole backing map.
     */
    override fun clear() = backing.clear()

    /**
     * Reports true only when backing.removeKey returns a non-negative result for the element.
     */
    override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    override fun iterator(): MutableIterator<E> = backing.keysIterator()

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }
}
