/*
 * Binary min-heap in a growable array where each element records its own slot index and owning
 * heap, so a known element can be removed without a search. Every swap rewrites both elements'
 * index fields, which keeps each index equal to its slot. peek, remove and poll lock on the heap
 * itself; add, removeAt and peekUnlocked take no lock themselves.
 */
package unnamed

/**
 * Min-heap that supports removal of arbitrary elements in O(log n) time
 * by storing each element's slot index inside the element itself.
 */
class IndexedMinHeap<T> where T : IndexedOwner, T : Comparable<T> {
    private var items: Array<T?>? = null

    @Volatile
    var size = 0
        private set

    private fun ensureCapacity(): Array<T?> {
        var arr = items
        if (arr == null) {
            // Storage starts at four slots and doubles when full, so adding a fifth element copies
            // the array into eight slots.
            arr = arrayOfNulls<IndexedOwner>(4) as Array<T?>
            items = arr
        } else if (size >= arr.size) {
            arr = arr.copyOf(size * 2)
            items = arr
        }
        return arr
    }

    /**
     * Sinks a node while a child is smaller, always following the smaller child; for slot 2 the
     * children are slots 5 and 6.
     */
    private fun siftDown(index: Int) {
        var index = index
        while (true) {
            var left = 2 * index + 1
            if (left >= size) return
            val arr = items!!
            val right = left + 1
            if (right < size && arr[right]!!.compareTo(arr[left]!!) < 0) {
                left = right
            }
            if (arr[index]!!.compareTo(arr[left]!!) <= 0) return
            swap(index, left)
            index = left
        }
    }

    private fun siftUp(index: Int) {
        var idx = index
        while (idx > 0) {
            val arr: Array<T?> = items!!
            val parent: Int = (idx - 1) / 2
            if (arr.get(parent)!!.compareTo(arr.get(idx)!!) <= 0) {
                return
            }
            swap(idx, parent)
            idx = parent
        }
    }

    private fun swap(i: Int, j: Int) {
        val arr: Array<T?> = items!!
        val a: T = arr[j]!!
        val b: T = arr[i]!!
        arr[i] = a
        arr[j] = b
        a.index = i
        b.index = j
    }

    fun add(node: T) {
        node.owner = this
        val arr = ensureCapacity()
        arr[size] = node
        node.index = size
        size++
        siftUp(node.index)
    }

    fun peek(): T? {
        synchronized(this) {
            return peekUnlocked()
        }
    }

    /**
     * Remove a specific node from the heap.
     * The node must have been added to this heap; removing an untracked node
     * or one belonging to a different heap may corrupt the heap structure.
     */
    fun remove(node: T): Boolean {
        synchronized(this) {
            // A null owner, cleared by removeAt or never set by add, yields false without touching
            // the heap.
            if (node.owner == null) return false
            removeAt(node.index)
            return true
        }
    }

    fun removeAt(index: Int): T {
        val arr = items!!
        // Size drops first so it names the last slot, and the target is then swapped into that
        // slot.
        size--
        if (index < size) {
            swap(index, size)
            // The element moved into the gap goes up once and keeps sifting from the parent if it
            // is smaller than that parent; otherwise it sinks. For example, removing slot 1 of
            // five moves slot 4's element into slot 1.
            val parent = (index - 1) / 2
            if (index > 0 && arr[index]!!.compareTo(arr[parent]!!) < 0) {
                swap(index, parent)
                siftUp(parent)
            } else {
                siftDown(index)
            }
        }

        // Slot size now holds the removed node; setting owner to null and index to -1 makes a
        // later remove return false.
        val head = arr[size]!!
        head.owner = null
        head.index = -1
        arr[size] = null
        return head
    }

    fun poll(): T? {
        return synchronized(this) {
            if (size > 0) removeAt(0) else null
        }
    }

    fun peekUnlocked(): T? {
        val arr = items
        return arr?.get(0)
    }

    val isEmpty: Boolean
        get() = this.size == 0
}
