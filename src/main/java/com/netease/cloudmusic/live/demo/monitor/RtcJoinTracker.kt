package com.netease.cloudmusic.live.demo.monitor

import unnamed.Logger

/**
 * Times joining the room's RTC channel: cost counts from the room entry, consumeTime from
 * [startJoin]. A join reports the partyRtc step on success and the result on failure.
 */
class RtcJoinTracker : TimedTracker() {
    private var startTime = 0L

    fun startJoin(rtcType: Int) {
        startTime = System.currentTimeMillis()
        Logger.info("RtcJoinTracker", "join start session=$sessionId rtcType=$rtcType")
    }

    fun joinSuccess(rtcType: Int) {
        val endTime = System.currentTimeMillis()
        PartyMonitor.logRtcStep(sessionId, endTime - enterTime, endTime - startTime, rtcType)
    }

    fun joinFailed(rtcType: Int) {
        val endTime = System.currentTimeMillis()
        PartyMonitor.logRtcResult(sessionId, endTime - enterTime, endTime - startTime, rtcType)
    }

    fun connectionLost(time: Long, engine: String) {
        Logger.info("RtcJoinTracker", "connection lost session=$sessionId engine=$engine stay=${time - enterTime}")
    }
}
