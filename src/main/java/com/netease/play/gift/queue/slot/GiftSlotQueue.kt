/*
 * Routes incoming gift entries into a bounded row of display slots and parks the rest in
 * futureList. emit first appends to a slot already showing the same group, then parks the entry if
 * a matching slot refuses it, and otherwise fills an empty or newly created slot. Finished entries
 * return through scheduleMeta into pastList, where a new entry of the same group can pick up their
 * count within 30 seconds, and each return drains futureList through dispatchWaiting. The pending
 * count is cached and rebuilt only while needsRecount is set.
 */
package com.netease.play.gift.queue.slot

import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.queue.MessageObserverQueue
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import unnamed.MetaQueue
import unnamed.PackableEntry

/**
 * fromBottom sets the slot scan order, from the last index down or from index 0 up; slotNum caps
 * how many slots createSlot may add.
 */
abstract class GiftSlotQueue(
    private val fromBottom: Boolean,
    private val slotNum: Int,
    vararg types: Int
) : MessageObserverQueue<AbsMessage, PackableEntry>(*types) {
    private val orderComparator = MetaOrderComparator

    constructor(
        type: Int,
        fromBottom: Boolean,
        slotNum: Int
    ) : this(fromBottom, slotNum, type)

    protected val slots = ArrayList<MetaQueue<PackableEntry>>()
    /**
     * Starts at -1, so the first updateVisibleCount always reports, even a count of 0.
     */
    private var isShowing = -1

    private val futureList = ArrayList<PackableEntry>()
    /**
     * Entries whose display finished, kept so filter can fold their quantity into a new entry of
     * the same group.
     */
    private val pastList = ArrayList<PackableEntry>()
    protected var needsRecount = false
    private val seen = HashMap<String, PackableEntry>()
    /**
     * Gives each emitted entry a rising priority, which breaks ties between equal counts when
     * waiting entries are sorted.
     */
    private val counter = AtomicInteger()

    // Merges recently finished entries of the same group; entries older than 30s are dropped.
    private fun filter(from: PackableEntry): PackableEntry? {
        var res: PackableEntry? = null

        val iterator = pastList.iterator()

        val time = System.currentTimeMillis()

        while (iterator.hasNext()) {
            val next = iterator.next()
            if (time - next.timestamp > 30 * 1000) {
                iterator.remove()
                continue
            }
            // Each later match absorbs the one before it, so the last match carries the combined
            // total and every match leaves pastList.
            if (next.isSameGroup(from)) {
                if (res != null) {
                    next.mergeFrom(res)
                }
                res = next
                iterator.remove()
            }
        }

        if (res != null && res.quantity <= 0) {
            res = null
        }

        return res
    }

    override fun emit(meta: PackableEntry) {
        meta.priority = counter.incrementAndGet()
        val count = slots.size - 1
        var isExist = false
        for (i in count downTo 0) {
            // With three slots, fromBottom visits indexes 2, 1, 0; otherwise 0, 1, 2.
            val index = when {
                fromBottom -> i
                else -> count - i
            }
            val slot = slots[index]
            if (slot.canAccept(meta)) {
                slot.appendMeta(meta, false)
                return
            }
            isExist = isExist || slot.isMatch(meta)
        }
        // A slot already shows this group but refuses more, so the entry waits rather than opening
        // a second slot for the group.
        if (isExist) {
            futureList += meta
            return
        }
        for (i in count downTo 0) {
            val index = when {
                fromBottom -> i
                else -> count - i
            }
            val slot = slots[index]
            if (slot.isEmpty()) {
                placeInSlot(meta, slot, "Empty", false)
                updateVisibleCount()
                return
            }
        }
        // When createSlot returns null, as in this class, the entry is neither placed nor queued.
        if (slots.size < slotNum) {
            val slot = createSlot()
            if (slot != null) {
                placeInSlot(meta, slot, "New", false)
                updateVisibleCount()
            }
        } else {
            futureList += meta
            needsRecount = true
        }
    }

    protected fun updateVisibleCount() {
        var size = 0
        for (i in 0 until slots.size) {
            if (!slots[i].isEmpty()) {
                // The extent is the highest occupied index plus one, so gaps count: only slot 1 of
                // three filled gives 2.
                size = size.coerceAtLeast(i + 1)
            }
        }

        if (isShowing != size) {
            isShowing = size
            onActiveCountChanged(size > 0, size)
        }
    }

    private fun placeInSlot(
        meta: PackableEntry,
        slot: MetaQueue<PackableEntry>,
        tag: String,
        busy: Boolean
    ) {
        // With history, the slot shows the merged total without counting up from zero and then
        // appends the new quantity; otherwise the entry counts up from zero, and one with no
        // quantity is not shown.
        val merged = filter(meta)
        if (merged != null) {
            slot.showMeta(merged, false, false)
            slot.appendMeta(meta, busy)
        } else if (meta.quantity > 0) {
            slot.showMeta(meta, true, busy)
        }
    }

    open fun createSlot(): MetaQueue<PackableEntry>? {
        return null
    }

    abstract fun onActiveCountChanged(active: Boolean, count: Int)

    private var pending = 0

    // Number of waiting groups that are not already shown in a slot.
    fun getPendingCount(): Int {
        // Example: waiting keys A, A, B while a slot shows A give two distinct groups minus one on
        // screen, so 1.
        if (needsRecount) {
            seen.clear()
            for (e in futureList) {
                seen[e.describe()] = e
            }
            var sub = 0
            for ((key, value) in seen.entries) {
                for (i in slots.size - 1 downTo 0) {
                    if (slots[i].isMatch(value)) {
                        ++sub; break
                    }
                }
            }
            pending = seen.size - sub
            needsRecount = false
            seen.clear()
        }
        return pending
    }

    open fun scheduleMeta(obj: PackableEntry?, value: Long, isMax: Boolean) {
        // Only normal completions, with isMax false, become history; refresh calls pass true and
        // just trigger dispatch.
        obj?.let { if (!isMax) pastList += it }
        dispatchWaiting(obj, value, isMax)
        updateVisibleCount()
    }

    fun resetSlots() {
        for (slot in slots) {
            slot.reset()
        }
        futureList.clear()
        pending = 0
        needsRecount = false
        pastList.clear()
        updateVisibleCount()
    }

    fun isShowing(): Boolean = isShowing > 0

    protected fun dispatchWaiting(
        current: PackableEntry?,
        value: Long,
        isMax: Boolean
    ) {
        var oldValue = value
        val prevSize = futureList.size
        // Forcing a recount makes the busy test use the current list; more than six waiting groups
        // marks appends as busy unless isMax.
        needsRecount = true
        val testBusy = getPendingCount() > 6
        if (futureList.isNotEmpty()) {
            Collections.sort(futureList, orderComparator)
            val iterator = futureList.iterator()
            loop@ while (iterator.hasNext()) {
                val item = iterator.next()
                for (slot in slots) {
                    val remove = slot.isMergeable(item)
                    var targetTop = remove && !item.isStackable
                    // While value is positive, a mergeable slot only takes an item with that
                    // value; after the first append oldValue is -1 and later items are not
                    // limited.
                    if (oldValue > 0 && item.value != oldValue) {
                        targetTop = false
                    }
                    if (targetTop || slot.canAccept(item)) {
                        oldValue = -1

                        slot.appendMeta(item, testBusy && !isMax)

                        iterator.remove()

                        continue@loop
                    }
                    // A matching slot that refuses the item keeps it waiting instead of letting it
                    // open another slot.
                    if (slot.isMatch(item)) {
                        continue@loop
                    }
                }

                for (slot in slots) {
                    if (slot.isEmpty()) {
                        placeInSlot(item, slot, "Schedule", testBusy)
                        iterator.remove()
                        break
                    }
                }
            }
        }

        // getPendingCount above cleared needsRecount, so it is set again only if items left the
        // list.
        if (futureList.size != prevSize) {
            needsRecount = true
        }
    }

    @JvmName("slotList")
    protected fun getSlots(): ArrayList<MetaQueue<PackableEntry>> {
        return slots
    }

    companion object

    /**
     * Orders by count ascending, ties by emission priority ascending.
     */
    private object MetaOrderComparator : Comparator<PackableEntry> {
        override fun compare(s: PackableEntry, s1: PackableEntry): Int {
            return if (s.count != s1.count) {
                s.count - s1.count
            } else {
                when {
                    s.priority == s1.priority -> 0
                    s.priority - s1.priority < 0 -> -1
                    else -> 1
                }
            }
        }
    }
}
