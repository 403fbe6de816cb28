/*
 * Reports container lifecycle and load-timing milestones of a live room as Lifecycle-phase tracing
 * events. Each method fetches the live-room view model in the process for its room number, builds
 * an event with the shared enterTime, liveType and sessionId, and reports it asynchronously. The
 * two page-timing methods first complete or cancel a page record in the page tracker. They and the
 * first-frame method also log a cost to PartyMonitor.
 */
package unnamed

import com.netease.cloudmusic.core.iapm.page.IPageTracker
import com.netease.cloudmusic.live.demo.monitor.PartyMonitor
import com.netease.cloudmusic.live.demo.monitor.TimedTracker
import com.netease.cloudmusic.live.demo.monitor.createEvent
import com.netease.cloudmusic.live.demo.monitor.reportEventAsync
import org.json.JSONObject

/**
 * Every event below uses the entry time (enterTime) as its time, not the moment the callback fires.
 */
class LiveRoomLifecycleMonitor : TimedTracker() {
    /**
     * Emits the container step with stubStep create and empty info.
     */
    fun onContainerCreate() {
        // The view model is fetched again on every call rather than cached, so each event carries
        // the room number current at that moment.
        val viewModel = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        createEvent(
                liveId = viewModel.currentLiveRoomNo.toString(),
                type = liveType,
                sessionId = sessionId,
                local = viewModel,
                startTime = enterTime,
                phase = TraceModule.Lifecycle,
                step = "container",
                stubStep = "create",
                info = ""
            ).reportEventAsync()
    }

    /**
     * Same event as onContainerCreate, with stubStep resume.
     */
    fun onResume() {
        val viewModel = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        createEvent(
                liveId = viewModel.currentLiveRoomNo.toString(),
                type = liveType,
                sessionId = sessionId,
                local = viewModel,
                startTime = enterTime,
                phase = TraceModule.Lifecycle,
                step = "container",
                stubStep = "resume",
                info = ""
            ).reportEventAsync()
    }

    /**
     * Same event as onContainerCreate, with stubStep start.
     */
    fun onStart() {
        val viewModel = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        createEvent(
                liveId = viewModel.currentLiveRoomNo.toString(),
                type = liveType,
                sessionId = sessionId,
                local = viewModel,
                startTime = enterTime,
                phase = TraceModule.Lifecycle,
                step = "container",
                stubStep = "start",
                info = ""
            ).reportEventAsync()
    }

    /**
     * Same event as onContainerCreate, with stubStep onNewIntent.
     */
    fun onNewIntent() {
        val viewModel = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        createEvent(
                liveId = viewModel.currentLiveRoomNo.toString(),
                type = liveType,
                sessionId = sessionId,
                local = viewModel,
                startTime = enterTime,
                phase = TraceModule.Lifecycle,
                step = "container",
                stubStep = "onNewIntent",
                info = ""
            ).reportEventAsync()
    }


    /**
     * Takes an absolute LCP timestamp rather than a duration; subtracting enterTime turns it into
     * a cost in milliseconds.
     */
    fun onLcpReported(lcp: Long) {
        // Cost is measured from the entry time (enterTime), like onPageCompleted.
        val cost = lcp - enterTime
        // Example: enterTime 1000 and lcp 17000 give a cost of 16000, which is out of range. An
        // lcp earlier than enterTime gives a negative cost and also lands here.
        if (cost !in 0..15000) {
            // When this switch reads false, an out-of-range cost still completes the page record
            // instead of cancelling it.
            if (SimilarConfigs.instance.getConfig(
                    "apm#trackerErrorDataDiscard",
                    true
                )
            ) {   //不在0到15 s之内就认为是异常，丢弃本次记录
                ServiceFacade.getService(IPageTracker::class.java)?.cancelRecodePage("语聊房间LCP")
            } else {
                ServiceFacade.getService(IPageTracker::class.java)?.completePage("语聊房间LCP")
            }
        } else {
            ServiceFacade.getService(IPageTracker::class.java)?.completePage("语聊房间LCP")
        }
        // The event and the PartyMonitor log below run on every branch, so a cancelled page record
        // still reports its cost.
        val viewModel = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        createEvent(
                liveId = viewModel.currentLiveRoomNo.toString(),
                type = liveType,
                sessionId = sessionId,
                local = viewModel,
                startTime = enterTime,
                phase = TraceModule.Lifecycle,
                step = "lcp",
                stubStep = "",
                info = JSONObject().run {
                    // The info field carries only the computed cost, as consumeTime, serialized to
                    // a JSON string.
                    put("consumeTime", cost)
                    this
                }.toString()
            ).reportEventAsync()

        PartyMonitor.logLcp(sessionId, cost)
    }

    /**
     * Unlike the LCP path, the caller supplies cost, which goes into the event unchanged. There is
     * no range check and no page-tracker call.
     */
    fun onFirstFrameRendered(time: Long, cost: Long, success: Boolean) {
        val viewModel = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        createEvent(
                liveId = viewModel.currentLiveRoomNo.toString(),
                type = liveType,
                sessionId = sessionId,
                local = viewModel,
                startTime = enterTime,
                phase = TraceModule.Lifecycle,
                step = "ui_first_frame",
                stubStep = "",
                info = JSONObject().run {
                    put("consumeTime", cost)
                    this
                }.toString()
            ).reportEventAsync()
        // Only this log uses time, converted to an offset from enterTime, alongside the caller's
        // cost and success flag.
        PartyMonitor.logLivePage(sessionId, success, time - enterTime, cost)
    }

    /**
     * Applies the same range check and discard switch as onLcpReported, but to the plain room page
     * record rather than the LCP one, and reports the step as customLcp.
     */
    fun onPageCompleted(time: Long) {
        val cost = time - enterTime
        if (cost !in 0..15000) {
            if (SimilarConfigs.instance.getConfig(
                    "apm#trackerErrorDataDiscard",
                    true
                )
            ) {   //不在0到15 s之内就认为是异常，丢弃本次记录
                ServiceFacade.getService(IPageTracker::class.java)?.cancelRecodePage("语聊房间")
            } else {
                ServiceFacade.getService(IPageTracker::class.java)?.completePage("语聊房间")
            }
        } else {
            ServiceFacade.getService(IPageTracker::class.java)?.completePage("语聊房间")
        }
        val viewModel = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        createEvent(
                liveId = viewModel.currentLiveRoomNo.toString(),
                type = liveType,
                sessionId = sessionId,
                local = viewModel,
                startTime = enterTime,
                phase = TraceModule.Lifecycle,
                step = "customLcp",
                stubStep = "",
                info = JSONObject().run {
                    put("consumeTime", cost)
                    this
                }.toString()
            ).reportEventAsync()
        // Goes to logCustomLcp, separate from the logLcp call made in onLcpReported.
        PartyMonitor.logCustomLcp(sessionId, cost)
    }

}
