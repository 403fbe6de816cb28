/*
 * Tracks the room_get step of entering a party room. start() stamps a start time, then
 * reportSuccess() or reportFailure() reports how long loading took. Each of these calls sends a
 * network-phase room event asynchronously via createEvent. The two outcome calls also log to
 * PartyMonitor's partyEnter metrics, with cost measured from enterTime and consumeTime measured
 * from start().
 */
package com.netease.cloudmusic.live.demo.monitor

import com.netease.cloudmusic.monitor.Monitor
import org.json.JSONObject
import unnamed.LiveRoomViewModels
import unnamed.ProcessConfig
import unnamed.RandomSampler
import unnamed.ServiceLocator
import unnamed.TraceModule

class RoomLoadTracker() : TimedTracker() {

    private val roomViewModel by lazy {
        // Takes the room view model at index 0, the real one when the room runs in this process.
        LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
    }

    private val monitor by lazy {
        ServiceLocator.getService(Monitor::class.java)
    }

    /**
     * Every event from this tracker uses step "room_get" and phase Network; only stubStep and info
     * vary.
     */
    private fun reportStep(stubStep: String, info: String) {
        createEvent(
            liveId = roomViewModel.currentLiveRoomNo.toString(),
            type = liveType,
            sessionId = sessionId,
            local = roomViewModel,
            startTime = enterTime,
            phase = TraceModule.Network,
            step = "room_get",
            stubStep = stubStep,
            info = info
        ).reportEventAsync()
    }

    fun reportFailure(code: Int, msg: String, e: Throwable?) {
        val entTime = System.currentTimeMillis()
        // Needs start() first. With start at 1,000 and a failure at 1,450, consumeTime is 450.
        // Without start(), startTime stays 0 and consumeTime becomes the whole clock reading.
        val consumeTime = entTime - startTime
        val info = JSONObject().apply {
            put("code", code)
            put("message", msg)
            put("consumeTime", consumeTime)
            // With org.json, putting a null value removes the key, so "stackTrace" is left out
            // when e is null.
            put("stackTrace", e?.stackTraceToString())
        }.toString()
        reportStep("fail",info)
        // Registers a full-rate sampler for "partyEnter" on the located Monitor when none is set,
        // before the result is logged.
        if(monitor.getSampler( "partyEnter") == null){
            monitor.setSampler("partyEnter",RandomSampler(1.0))
        }
        PartyMonitor.logPartyEnterResult(sessionId,entTime - enterTime,consumeTime,code)
    }
    fun reportSuccess(){
        val endTime = System.currentTimeMillis()
        val consumeTime = endTime - startTime
        val info = JSONObject().apply {
            put("consumeTime", consumeTime)
        }.toString()
        reportStep("success",info)
        // Success is logged as a party enter step (sub_step true) with no code; only failure is
        // logged as the final result.
        PartyMonitor.logPartyEnterStep(sessionId,endTime - enterTime,consumeTime)
    }

    private var startTime = 0L
    fun start() {
        startTime = System.currentTimeMillis()
        reportStep("start", startInfo)
    }

}
