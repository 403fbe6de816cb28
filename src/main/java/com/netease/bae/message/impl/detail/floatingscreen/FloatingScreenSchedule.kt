/*
 * Plays GiftMessages one after another through the gifts LiveData. schedule queues a message and,
 * when nothing is playing, starts ScheduleTask on the main looper. The task publishes the head of
 * the queue every 5 seconds and publishes null once the queue is empty. The playing flag keeps a
 * later schedule call from restarting the cycle.
 */
package com.netease.bae.message.impl.detail.floatingscreen

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.appcommon.extensions.notifyOnMain
import com.netease.bae.message.impl.message.GiftMessage
import unnamed.Logger3
import java.util.LinkedList

class FloatingScreenSchedule {

    companion object

    private val mutableGifts = MutableLiveData<GiftMessage?>()
    val gifts: LiveData<GiftMessage?> = mutableGifts

    private val queue = LinkedList<GiftMessage>()
    private val handler = Handler(Looper.getMainLooper())
    private val task = ScheduleTask()
    private var playing: Boolean = false

    /**
     * Example: three calls while idle queue A, B and C; A is published at once, B after 5s, C
     * after 10s, and null after 15s.
     */
    fun schedule(msg: GiftMessage) {
        Logger3.e("FloatingScreenSchedule", "schedule msg $msg $playing")
        if (playing) {
            queue.add(msg)
        } else {
            queue.add(msg)
            handler.removeCallbacks(task)
            handler.post(task)
        }
    }

    // Publishes queued messages one at a time, 5 seconds each, then clears the value.
    private inner class ScheduleTask : Runnable {
        override fun run() {
            val msg = queue.poll()
            Logger3.e("FloatingScreenSchedule", "consume $msg")
            // Clearing pending runs keeps at most one delayed run of this task queued on the
            // handler.
            handler.removeCallbacks(this)
            if (msg != null) {
                playing = true
                mutableGifts.notifyOnMain(msg)
                handler.postDelayed(this, 5000L)
            } else {
                // Resetting playing lets the next schedule call post the task again.
                playing = false
                mutableGifts.notifyOnMain(null)
            }
        }
    }
}
