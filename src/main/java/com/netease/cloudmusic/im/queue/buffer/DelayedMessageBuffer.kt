/*
 * Buffers mergeable events and hands each to the listener once its own delay has passed, on the
 * main thread. New events either merge into the event currently timed or join a pool sorted by
 * value. One Handler callback is posted for the pool's head. When it fires, absorbed events are
 * dropped, due events are applied oldest first, and the next head is timed.
 */
package com.netease.cloudmusic.im.queue.buffer

import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.queue.MessageObserverQueue
import unnamed.MergeableEvent
import unnamed.MessageListener2

abstract class DelayedMessageBuffer<MSG : AbsMessage, META : MergeableEvent>(
    private val flusher: MessageListener2,
    vararg types: Int
) : MessageObserverQueue<MSG, META>(*types) {

    private val handler = Handler(Looper.getMainLooper())
    private val messagePool = mutableListOf<META>()
    private var scheduled: META? = null
    private val comparator: Comparator<in META> = CreatedAtComparator

    @CallSuper
    override fun setActive(active: Boolean) {
        super.setActive(active)
        // Deactivating drops all pending events and cancels the posted flush, so no stale flush
        // runs later.
        if (!active) {
            messagePool.clear()
            scheduled = null
            handler.removeCallbacks(flushRunnable)
        }
    }

    override fun accept(msg: MSG): Boolean = true

    override fun emit(meta: META) {
        val now = System.currentTimeMillis()
        // The merge may change the timed event, so the pool is re-sorted and the timer rebuilt for
        // whichever event now comes first.
        if (scheduled?.merge(meta) == true) {
            messagePool.sortWith(comparator)
            handler.removeCallbacks(flushRunnable)
            if (messagePool.size > 0) {
                scheduleFlush(now)
            }
        } else {
            messagePool.add(meta)
            // A timer exists only while the pool is non-empty, so only the first added event
            // starts one; later events wait for the head's flush.
            if (messagePool.size == 1) {
                scheduleFlush(now)
            }
        }
    }

    private fun scheduleFlush(now: Long) {
        scheduled = messagePool[0]
        // The delay is the time left until the head expires: value 1000, duration 300 and now 1100
        // give 200 ms.
        val delayed = scheduled!!.value + scheduled!!.duration - now
        handler.postDelayed(flushRunnable, delayed)
    }

    private fun flushExpired() {
        scheduled = null
        if (messagePool.size <= 0) {
            return
        }
        // Drop events that another pending event has absorbed
        val iterator = messagePool.iterator()
        while (iterator.hasNext()) {
            val i = iterator.next()
            for (j in messagePool) {
                if (i !== j && j.merge(i)) {
                    iterator.remove()
                    break
                }
            }
        }
        messagePool.sortWith(comparator)

        // Deliver every event whose delay has elapsed, oldest first
        val now = System.currentTimeMillis()
        val iterator2 = messagePool.iterator()
        while (iterator2.hasNext()) {
            val i = iterator2.next()
            // The pool is sorted, so the first event still inside its duration ends delivery.
            if (now - i.value < i.duration) {
                break
            }
            i.apply(flusher)
            iterator2.remove()
        }
        if (messagePool.size > 0) {
            scheduleFlush(now)
        }
    }

    private object CreatedAtComparator : Comparator<MergeableEvent> {
        override fun compare(event1: MergeableEvent, event2: MergeableEvent): Int {
            if (event1.value == event2.value) {
                return 0
            }
            val diff = event1.value - event2.value
            // Returns the sign instead of the Long difference, which could overflow if narrowed to
            // Int.
            return if (diff < 0) -1 else 1
        }
    }

    private val flushRunnable = Runnable {
        flushExpired()
    }
}
