/*
 * Runs a main-thread loop that shows decoded messages one at a time, in the order set by the
 * config's converter. Results enter a priority queue through onDecoded. A single self-reposting
 * runnable polls the head and either asks the controller to show it for the configured duration or
 * hides the bar when the queue is empty, then waits minInterval before polling again. onStart
 * removes the pending run and onStop posts it at once. release stops the loop and empties the
 * queue.
 */
package com.netease.cloudmusic.msgbar

import android.os.Handler
import android.os.Looper

import java.util.Comparator
import java.util.PriorityQueue

import unnamed.DecodeCallback
import unnamed.Logger

class BarScheduler<T : Any> constructor(val controller: MsgBarController<T>) : DecodeCallback<T> {
    companion object {
        private const val TAG = "BarScheduler"

    }

    private var started = false

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Orders results by the converter's key for each one; compareValues puts null keys first, so
     * the result with the smallest key is polled next.
     */
    private val comparator: Comparator<DecodeResult<T>> = Comparator { o1, o2 ->
        val key1 = o1?.let { controller.config.converter.convert(it) }
        val key2 = o2?.let { controller.config.converter.convert(it) }
        return@Comparator compareValues(key1, key2)
    }

    private val queue: PriorityQueue<DecodeResult<T>> = PriorityQueue<DecodeResult<T>>(10, comparator)

    private val showDuration = controller.config.interval
    private val interval = controller.config.minInterval

    init {
        controller.attach(this)
    }

    /**
     * Reposts itself after every run, whether or not the queue was empty, so the loop keeps
     * ticking until its callbacks are removed.
     */
    private val scheduleRunnable = object : Runnable {
        override fun run() {
            Logger.e(TAG, "schedule next")
            queue.poll().also {
                if (it != null) {
                    controller.show(result = it, showDuration)
                } else {
                    //hide
                    controller.hide()
                }
            }
            //wait next can show
            handler.postDelayed(this, interval)
        }

    }

    override fun onStart() {
        Logger.e(TAG, "stopQueue ")
        handler.removeCallbacks(scheduleRunnable)
    }

    override fun onStop() {
        handler.post(scheduleRunnable)
        Logger.e(TAG, "resumeQueue ")

    }

    override fun onDecoded(data: DecodeResult<T>) {
        queue.add(data)
        // A first item, or one arriving into an empty queue, drops the pending delayed run and
        // schedules a run right away instead of waiting out the interval.
        if (!started || (queue.size == 1)) {
            // queue size : 1 might need scheduler
            Logger.e(TAG, "queue start ")
            if (queue.size == 1) {
                handler.removeCallbacks(scheduleRunnable)
            }
            started = true
            handler.post(scheduleRunnable)
        }

    }

    override fun release() {
        Logger.e(TAG, "release queue ")
        started = false
        queue.clear()
        handler.removeCallbacks(scheduleRunnable)
        controller.clear()
    }

    override fun isCancelled(): Boolean {
        return controller.current != null
    }
}
