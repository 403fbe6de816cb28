package com.netease.cloudmusic.live.demo.monitor

import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import org.json.JSONObject
import unnamed.LiveRoomLifecycleMonitor

/**
 * The trackers of one room entry: loading the room, rendering its page, joining its RTC channel,
 * the room screen's lifecycle and leaving it. A new
 * entry ([startEnter]) stamps all of them with its room, time, session and kind.
 */
class LiveMonitor {
    private val enterTracker = RoomLoadTracker()
    private val renderTracker = RoomRenderTracker()
    private val exitTracker = RoomExitTracker()
    private val lifecycleTracker = LiveRoomLifecycleMonitor()
    val rtcMonitor = RtcJoinTracker()

    private fun trackers(): List<TimedTracker> = listOf(enterTracker, renderTracker, exitTracker, lifecycleTracker, rtcMonitor)

    fun startEnter(liveRoomNo: Long, enterTime: Long, sessionId: Long, type: EnterLive.EnterType) {
        val info = JSONObject().put("liveRoomNo", liveRoomNo).put("enterType", type.value).toString()
        trackers().forEach {
            it.enterTime = enterTime
            it.sessionId = sessionId
            it.liveType = type.value
            it.startInfo = info
        }
    }

    fun markEnterType(type: Int) {
        trackers().forEach { it.liveType = type }
    }

    fun enterTracker(): RoomLoadTracker = enterTracker

    fun renderTracker(): RoomRenderTracker = renderTracker

    fun exitTracker(): RoomExitTracker = exitTracker

    fun tracker(): LiveRoomLifecycleMonitor = lifecycleTracker
}
