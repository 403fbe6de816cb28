/*
 * Drives a TickHandler that gets a 1000 ms period and a callback forwarding each tick value to
 * tickNotify. start builds a fresh handler with the current stopped flag and end-time offset, stop
 * halts and drops it, and setOffset updates the stored end time and the live handler.
 */
package com.velvavex.cloudmusic.live.timer

import android.os.SystemClock
import unnamed.Logger3
import unnamed.TickHandler

/**
 * 自定义的轮询timer（每秒tick一次）
 *
 * @param tickNotify 通知
 */
class TickTimer(private val tickNotify: (TickTimer, Long) -> Unit) {
    private var startedAt: Long = 0

    /**
     * 任务结束时间
     */
    private var offset: Long = 0
    private var ticker: TickHandler? = null
    private val period = 1000L

    fun start() {
        stopped = false
        if (ticker != null) {
            ticker!!.setStopped(false)
        }
        startedAt = SystemClock.elapsedRealtime()
        ticker = TickHandler(
            stopped,
            offset,
            period
        ) { tick: Long -> tickNotify.invoke(this@TickTimer, tick) }
        // Message 1 starts the loop; stop removes the same what code.
        ticker!!.sendMessage(ticker!!.obtainMessage(1))
    }

    private var stopped = false
    fun stop() {
        Logger3.log("live_timer", "stop")
        stopped = true
        if (ticker != null) {
            ticker!!.setStopped(true)
        }
        if (ticker != null) {
            ticker!!.removeMessages(1)
        }
        ticker = null
    }

    fun setOffset(endTime: Long) {
        synchronized(this) {
            // Stored so a handler built by a later start begins with the latest end time.
            offset = endTime
            if (ticker != null) {
                ticker!!.setOffset(endTime)
            }
        }
    }

}
