/*
 * Ties a QueueableHandler to an Android lifecycle: ON_CREATE starts the queue and ON_DESTROY
 * destroys it. flushPending replays held messages through queue.handle in their stored order and
 * then empties the list.
 */
package com.netease.cloudmusic.im.queue

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.QueueableHandler

class QueueLifecycleObserver<IN : Queueable>(private val queue: QueueableHandler<IN, *>) : LifecycleEventObserver {
    /**
     * lazy delays allocating the list until it is first touched.
     */
    private val pendingMessages by lazy { arrayListOf<IN>() }
    private var started = true

    private fun flushPending() {
        pendingMessages.forEach {
            queue.handle(it)
        }
        pendingMessages.clear()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // True only for STARTED and RESUMED.
        val state = source.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        if (state != started) {
            if (state) {
                flushPending()
            }
        }
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                queue.start()
            }
            Lifecycle.Event.ON_DESTROY -> {
                queue.destroy()
            }
            else -> Unit
        }
    }
}
