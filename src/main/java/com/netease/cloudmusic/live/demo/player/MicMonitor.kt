/*
 * Times a mic session and reports it to the Monitor service. startMic records a start time and
 * logs a type 1 event, and endMic logs the elapsed time and a type 2 event. Both methods share one
 * startTime field, so calls should come in pairs; a second startMic restarts the clock.
 */
package com.netease.cloudmusic.live.demo.player

import android.os.SystemClock
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.utils.AppUtils
import unnamed.Logger3
import unnamed.RandomSampler
import unnamed.ServiceLocator

object MicMonitor {

    private const val TAG = "MicMonitor"

    /**
     * Zero means no session is open, and endMic returns early in that case.
     */
    private var startTime = 0L

    private val monitorLazy = lazy {
        val monitor = ServiceLocator.get(Monitor::class.java)
        // A sampler is set only when none is registered yet, so one that already exists is kept.
        if (monitor.getSampler("partyMicTime") == null) {
            monitor.setSampler("partyMicTime", RandomSampler(1.0))
        }
        if (monitor.getSampler("partyMic") == null) {
            monitor.setSampler("partyMic", RandomSampler(1.0))
        }
        monitor
    }
    private fun getMonitor() = monitorLazy.value

    private fun resetStartTime() {
        if (startTime != 0L) {
            startTime = 0L
        }
    }

    fun startMic(channel: String) {
        resetStartTime()
        startTime = SystemClock.elapsedRealtime()
        val startData = hashMapOf<String, Any>("type" to 1, "channel" to channel)
        if(AppUtils.isAppDebug()){
            Logger3.e(TAG, startData)
        }
        getMonitor().log("partyMic", 1, startData)
    }

    fun endMic(channel: String) {
        if (startTime == 0L) {
            return
        }
        // For example, a start at 5000 ms and an end at 8200 ms log a consume of 3200.
        val consume = SystemClock.elapsedRealtime() - startTime
        resetStartTime()
        val consumeData = hashMapOf<String, Any>("consume" to consume, "channel" to channel)
        val endData = hashMapOf<String, Any>("type" to 2, "channel" to channel)
        getMonitor().log("partyMicTime", 1, consumeData)
        getMonitor().log("partyMic", 1, endData)
        if(AppUtils.isAppDebug()){
            Logger3.e(TAG, consumeData)
            Logger3.e(TAG, endData)
        }
    }

}
