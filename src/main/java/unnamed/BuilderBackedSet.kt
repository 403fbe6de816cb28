/*
 * A mutable set whose elements are the keys of a MapBuilder: size, membership, iteration, add,
 * remove and clear all forward to the builder's key methods, so the set and the builder always
 * show the same contents. Calling build() freezes the builder and hands back this same object
 * typed as a read-only Set, after which the bulk mutators fail at checkIsMutable. Serialization
 * goes through writeReplace, which works only once the builder reports read-only.
 */
package unnamed

import java.io.NotSerializableException
import java.io.Serializable

internal class BuilderBackedSet<E>(
    private val backing: kotlin.collections.builders.MapBuilder<E, *>,
) : AbstractMutableSet<E>(), Serializable {

    constructor() : this(kotlin.collections.builders.MapBuilder<E, Any?>())

    constructor(initialCapacity: Int) : this(kotlin.collections.builders.MapBuilder<E, Any?>(initialCapacity))

    private fun writeReplace(): Any {
        // A frozen set is swapped for a proxy object carrying this set and the tag 1; a set still
        // being built throws instead.
        if (backing.isReadOnly) return SerializedCollectionProxy(this, 1)
        throw NotSerializableException("The set cannot be serialized while it is being built.")
    }

    /**
     * Checking first makes a built set reject the call even when the argument is empty, when the
     * inherited loop would never reach add.
     */
    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    /**
     * Returns the same instance, not a copy, so older references to this set also become
     * read-only.
     */
    fun build(): Set<E> {
        backing.build()
        return this
    }

    // Set implementation

    override val size: Int get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun contains(element: E): Boolean = backing.containsKey(element)

    /**
     * A non-negative index from addKey counts as a new element, so adding an existing key gives
     * false.
     */
    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    /**
     * Read the same way as add: a negative result means nothing was removed.
     */
    override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    override fun clear() = backing.clear()

    override fun iterator(): MutableIterator<E> = backing.keysIterator()
}
