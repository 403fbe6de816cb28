/*
 * Set of primitive longs using open addressing with linear probing in a LongArray. Slot value 0
 * marks an empty slot, so the key 0 is kept apart in hasZeroKey. size counts only the table keys,
 * and size() adds the zero key. add grows the table once size reaches threshold. remove shifts
 * later keys back so that probe chains never hold gaps.
 */
package unnamed

import java.util.Locale

class LongHashSet @JvmOverloads constructor(expectedElements: Int = 4) {
    /**
     * The table is allocated one slot larger than the capacity. Probing masks indices into the
     * first capacity slots only, so the final slot is never used.
     */
    private var table = LongArray(0)
    private var size = 0
    /**
     * Equals capacity minus 1, so index wrapping with "and mask" is correct only when the capacity
     * is a power of two.
     */
    private var mask = 0
    private var threshold = 0
    private var hasZeroKey = false
    private val loadFactor = 0.75


    init {
        ensureCapacity(expectedElements)
    }

    /**
     * Replaces the table with an empty one and resets threshold and mask. Callers must reinsert
     * the old keys themselves. If the allocation runs out of memory, the old table is kept and the
     * error is wrapped.
     */
    private fun rehash(newCapacity: Int) {
        val oldTable = table
        try {
            table = LongArray(newCapacity + 1)
        } catch (ex: OutOfMemoryError) {
            table = oldTable
            throw RuntimeException(
                String.format(
                    Locale.ROOT,
                    "Not enough memory to allocate buffers for rehashing: %,d -> %,d",
                    size(),
                    newCapacity
                ), ex
            )
        }
        threshold = ArrayCapacityUtils.maxFill(newCapacity, loadFactor)
        mask = newCapacity - 1
    }

    /**
     * The new key is written into the free slot of the old table before rehashing. Reinsertion
     * then moves it into the new table together with the other keys.
     */
    private fun insertWithGrow(index: Int, key: Long) {
        val ls = table
        rehash(
            ArrayCapacityUtils.doubleArraySize(mask + 1, size(), loadFactor)
        )
        ls[index] = key
        reinsertAll(ls)
    }

    private fun reinsertAll(ls: LongArray) {
        val table = table
        val mask = mask
        var i = ls.size - 1
        // The pre-decrement starts at the second-to-last index, which skips the unused extra slot.
        while (--i >= 0) {
            val k = ls[i]
            if (k != 0L) {
                var pos = hashOf(k)
                while (true) {
                    pos = pos and mask
                    if (table[pos] == 0L) {
                        break
                    }
                    ++pos
                }
                table[pos] = k
            }
        }
    }

    /**
     * Backward-shift deletion. It scans forward from the freed gap and moves a key back into the
     * gap when the key's distance from its home slot is at least the gap distance. The scan stops
     * at an empty slot and clears the last gap. Example with mask 7: A sits at 3 (home 3) and B at
     * 4 (home 3). Removing A checks slot 4, where (4-3) and 7 equals 1, which is at least 1. So B
     * moves to 3, and slot 5 is empty, so slot 4 is cleared.
     */
    private fun removeAt(pos: Int) {
        val table = table
        val mask = mask
        var last = pos
        var distance = 0
        while (true) {
            val slot = last + ++distance and mask
            val currentKey = table[slot]
            if (currentKey == 0L) {
                table[last] = 0L
                --size
                return
            }
            // Infix "and" binds tighter than ">=", so the difference is masked before the
            // comparison, and a home slot that wraps around still gives a positive distance.
            if (slot - hashOf(currentKey) and mask >= distance) {
                table[last] = currentKey
                last = slot
                distance = 0
            }
        }
    }

    /**
     * @return true if the element has not existed before
     */
    fun add(key: Long): Boolean {
        // Zero cannot be stored in the table because it means an empty slot, so a flag records it.
        // The result is true only if the flag was unset before.
        if (key == 0L) {
            val previous = !hasZeroKey
            hasZeroKey = true
            return previous
        }
        val localTable = table
        val localMask = mask
        // The probe stops at the first empty slot. Reaching one means the key is absent and that
        // slot is where it goes.
        var index = hashOf(key) and localMask
        var existed = localTable[index]
        while (existed != 0L) {
            if (existed == key) {
                return false
            }
            index = index + 1 and localMask
            existed = localTable[index]
        }
        // The check uses the count before this insert, so growth happens when one more key would
        // pass the fill limit.
        if (size == threshold) {
            insertWithGrow(index, key)
        } else {
            localTable[index] = key
        }
        ++size
        return true
    }

    /**
     * @return true if the element is in this set
     */
    fun contains(key: Long): Boolean {
        // Lookup ends at the first empty slot, which is why removeAt must close gaps instead of
        // leaving holes.
        if (key == 0L) {
            return hasZeroKey
        }
        val local = table
        val localMask = mask
        var index = hashOf(key) and localMask
        var existed = local[index]
        while (existed != 0L) {
            if (existed == key) {
                return true
            }
            index = index + 1 and localMask
            existed = local[index]
        }
        return false
    }

    /**
     * Grows only when expected exceeds the current threshold. Old keys are reinserted only if the
     * set is not empty.
     */
    fun ensureCapacity(expected: Int) {
        if (expected > threshold) {
            val oldTable = table
            val needed = ArrayCapacityUtils.computeCapacity(expected, loadFactor)
            rehash(needed)
            if (size() != 0) {
                reinsertAll(oldTable)
            }
        }
    }

    /**
     * @return true if the element has been removed
     */
    fun remove(key: Long): Boolean {
        if (key == 0L) {
            val previous = hasZeroKey
            hasZeroKey = false
            return previous
        }
        val local = table
        val localMask = mask
        var index = hashOf(key) and localMask
        var existed = local[index]
        while (existed != 0L) {
            if (existed == key) {
                removeAt(index)
                return true
            }
            index = index + 1 and localMask
            existed = local[index]
        }
        return false
    }

    private fun hashOf(key: Long) = ArrayCapacityUtils.hashLong(key)

    /**
     * Adds 1 for the zero key, which the table never holds.
     */
    fun size() = size + if (hasZeroKey) 1 else 0

}
