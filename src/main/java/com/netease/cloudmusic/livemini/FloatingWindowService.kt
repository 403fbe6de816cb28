/*
 * Decides which floating views are on screen. Queued views compete by priority, and only the head
 * of a priority queue is shown: queue shows a new head and hides the old one, and dequeue shows
 * the next head when the shown one leaves. Views passed to directDisplay skip the queue and are
 * shown at once. contains and clear cover both groups.
 */
package com.netease.cloudmusic.livemini

import com.netease.cloudmusic.INoProguard

import java.util.HashSet
import java.util.PriorityQueue

import unnamed.DisplayQueue
import unnamed.FloatingView
import unnamed.Logger3

class FloatingWindowService : DisplayQueue, INoProguard {

    /**
     * Orders higher priority first, so peek returns the highest; equal priorities compare as 0,
     * which leaves their order to the heap. Null entries are rejected.
     */
    private val queue: PriorityQueue<FloatingView> = PriorityQueue(10, Comparator { left, right ->
        if (left == null || right == null) {
            throw IllegalArgumentException("floating view compare can't be null")
        }
        if (left.priority == right.priority) {
            0
        } else {
            if (left.priority > right.priority) -1 else 1
        }
    })

    /**
     * Views shown directly, outside priority order; removeDisplay hides a view even if it is not
     * in this set.
     */
    private val directSet: MutableSet<FloatingView> = HashSet()

    private val myTag = "FloatingWindowService"

    override fun contains(tag: String): Boolean {
        queue.forEach {
            if (it.tag == tag) {
                return true
            }
        }
        directSet.forEach {
            if (it.tag == tag) {
                return true
            }
        }
        return false
    }

    /**
     * Hides every view in both groups before emptying them.
     */
    override fun clear() {
        queue.forEach {
            it.hide()
        }
        queue.clear()

        directSet.forEach {
            it.hide()
        }
        directSet.clear()
    }

    override fun directDisplay(view: FloatingView) {
        directSet.add(view)
        view.show()
    }

    override fun removeDisplay(view: FloatingView) {
        directSet.remove(view)
        view.hide()
    }

    override fun queue(view: FloatingView) {
        // show front from head
        var currentFront = queue.peek()

        Logger3.e(myTag, "queue floatingView $view")

        // Empty queue: the view becomes the head and is shown.
        if (currentFront == null) {
            queue.add(view)
            currentFront = queue.peek() ?: return

            Logger3.e(myTag, "queue view $view and show peek $currentFront")
            currentFront.show()
        } else {
            // When the head is this view or has the same priority, only the head is shown again,
            // and the queue is left unchanged.
            if (currentFront == view || currentFront.priority == view.priority) {
                // hit head or compare to head
                Logger3.e(myTag, "show now floating $currentFront")
                currentFront.show()
            } else {
                queue.add(view)
                val newFront = queue.peek() ?: return
                // A lower-priority view waits in the queue; a higher-priority one replaces the
                // shown head.
                if (newFront != currentFront) {
                    Logger3.e(myTag, "hide now $currentFront and show peek $newFront")
                    currentFront.hide()
                    newFront.show()
                }
            }
        }
    }

    override fun dequeue(view: FloatingView) {
        // show front of queue
        var currentFront = queue.peek()
        if (currentFront != null) {
            // Removing the head shows the next-highest view; removing any other view changes
            // nothing on screen.
            if (view == currentFront) {
                currentFront.hide()
                queue.remove(view)
                Logger3.e(myTag, "dequeue view $view and hide ")
                if (!queue.isEmpty()) {
                    currentFront = queue.peek()
                    currentFront?.show()
                    Logger3.e(myTag, "dequeue and show peek $currentFront")
                }
            } else {
                queue.remove(view)
                Logger3.e(myTag, "dequeue and remove $view")
            }
        } else {
            queue.remove(view)
            Logger3.e(myTag, "dequeue and remove $view")
        }
    }
}
