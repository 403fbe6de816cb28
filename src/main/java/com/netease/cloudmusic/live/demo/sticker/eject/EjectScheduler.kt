/*
 * Repeats an emoticon eject on the main thread. start stores the send and posts tickTask. Each
 * tick stamps the current count on the send's eject params and hands a copy to jbox2d, whose
 * callback reports it through sendTick. The tick then reposts itself after
 * StickerViewModel.ejectInterval(), until count passes ejectMaxCount and poolEnd fires. finish
 * cancels the queued tick, reports the last count with a reason, and resets.
 */
package com.netease.cloudmusic.live.demo.sticker.eject

import android.os.Handler
import android.os.Looper
import com.netease.bae.message.impl.meta.EjectReason
import com.netease.bae.message.impl.meta.EmoticonSend
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel
import unnamed.CoroutineContextHolder

internal class EjectScheduler(
    val jbox2d: JBox2DImpl,
    private val scope: CoroutineContextHolder,
    val sendTick: (EmoticonSend) -> Unit,
    private val sendFinish: (Int, EmoticonSend) -> Unit,
    val poolEnd: () -> Unit
) {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the number for the next tick, so after n ticks it is n+1.
     */
    var count: Int = 1
        private set
    private var sending: Boolean = false
    private var pendingSend: EmoticonSend? = null

    private val tickTask = object : Runnable {
        override fun run() {
            pendingSend?.ejectParam?.count = count
            pendingSend?.ejectParam?.self = true
            pendingSend?.let { send ->
                val s = send.copy()
                jbox2d.sendEmoticon(s, false) {
                    sendTick(s)
                }
            }
            count++
            if (count > (pendingSend?.ejectMaxCount ?: 0L)) {
                poolEnd()
                return
            }
            // Removing before posting keeps at most one tick queued.
            handler.removeCallbacks(this)
            handler.postDelayed(this, StickerViewModel.ejectInterval())
        }
    }

    private fun reset() {
        count = 1
        pendingSend = null
    }

    fun finish(reason: EjectReason) {
        // Turns the next-tick number back into the last sent one: after three ticks, 4 becomes 3.
        count--
        handler.removeCallbacks(tickTask)
        pendingSend?.let {
            it.reason = reason
            sendFinish(count, it)
        }
        // Clearing pendingSend makes moveEject and later ticks do nothing until start is called
        // again.
        reset()
    }

    fun restartTicking() {
        handler.removeCallbacks(tickTask)
        handler.post(tickTask)
    }

    fun start(send: EmoticonSend) {
        pendingSend = send
        sending = true
        handler.removeCallbacks(tickTask)
        handler.post(tickTask)
    }

    fun stopTicking() {
        handler.removeCallbacks(tickTask)
    }

    fun moveEject(x: Float, y: Float) {
        pendingSend?.let {
            it.ejectParam = it.ejectParam?.move(x, y)
        }
    }
}
