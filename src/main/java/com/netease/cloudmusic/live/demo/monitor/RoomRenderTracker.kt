package com.netease.cloudmusic.live.demo.monitor

/**
 * Reports how long the room page took to render, counted by the page itself.
 */
class RoomRenderTracker : TimedTracker() {
    fun onRender(cost: Long) {
        PartyMonitor.logCustomLcp(sessionId, cost)
    }
}
