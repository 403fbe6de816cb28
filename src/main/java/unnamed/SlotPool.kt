/*
 * Hands out reusable slots from a growable array. Subclasses supply the slots. acquire finds one
 * that accepts this pool, and release returns it and resumes any continuations the slot yields.
 * All slot and count state changes under synchronized(this); flow updates and resumes run after
 * the lock is dropped.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.flow.increment

abstract class SlotPool<S : FlowHandler<*>> {

    /**
     * Count of slots handed out and not yet released.
     */
    protected var allocatedCount = 0
        private set
    /**
     * Made on first getSizeFlow call; until then acquire and release skip flow updates.
     */
    private var sizeFlow: MutableStateFlow<Int>? = null
    /**
     * Where the next scan starts, so searches rotate instead of always starting at zero.
     */
    private var nextIndex = 0
    protected var slots: Array<S?>? = null
        private set

    /**
     * The size flow of [SlotPool].
     */
    fun getSizeFlow(): ValueProvider5<Int> {
        return synchronized(this) {
            sizeFlow ?: kotlinx.coroutines.flow.MutableStateFlow(allocatedCount).also { sizeFlow = it }
        }
    }

    protected fun acquire(): S {
        val (slot, sizeFlow) = synchronized(this) {
            var slots = slots
            if (slots == null) {
                // The first acquire gets two slots. When all are allocated, the array doubles (2,
                // 4, 8), and the new positions stay null until filled.
                slots = createSlots(2).also {
                    this.slots = it
                }
            } else if (allocatedCount >= slots.size) {
                slots = slots.copyOf(slots.size * 2).also {
                    this.slots = it
                }
            }
            var index = nextIndex

            var slot: S?
            do {
                // Circular scan: null positions get a new slot, and the index wraps past the end.
                // With 4 slots and nextIndex 3, it tries 3 and then 0.
                slot = slots[index]
                if (slot == null) {
                    slot = createSlot()
                    slots[index] = slot
                }
                index++
                if (index >= slots.size) {
                    index = 0
                }
             // if the slot can not be accepted then try the next
            } while (!slot.accept(this))
            nextIndex = index
            allocatedCount++
            slot to sizeFlow
        }
        sizeFlow?.increment(1)
        // Non-null, since the loop fills any null position before testing it.
        return slot!!
    }

    protected fun release(slot: S) {
        val (sizeFlow, tasks) = synchronized(this) {
            allocatedCount--
            if (allocatedCount == 0) {
                // With no slots in use, the next scan restarts at position zero.
                nextIndex = 0
            }
            // createTasks runs under the lock, but its continuations are resumed only after the
            // lock is released, with null entries skipped.
            sizeFlow to slot.createTasks(this)
        }
        for (task in tasks) {
            task?.resume(Unit)
        }
        sizeFlow?.increment(-1)
    }

    protected abstract fun createSlot(): S

    /**
     * Called only once, with size 2. Later growth copies this array instead.
     */
    protected abstract fun createSlots(size: Int): Array<S?>
}
