package unnamed

import com.netease.cloudmusic.core.iapm.page.IPageTracker
import com.netease.cloudmusic.live.demo.monitor.PartyMonitor
import com.netease.cloudmusic.live.demo.monitor.TimedTracker
import com.netease.cloudmusic.live.demo.monitor.createEvent
import com.netease.cloudmusic.live.demo.monitor.reportEventAsync
import org.json.JSONObject

/**
 * Every event below uses getStartTime() as its time, not the moment the callback fires.
 */
class LiveRoomLifecycleMonitor : TimedTracker() {
    fun onContainerCreate() {
        val viewModel = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        reportEventAsync(
            createEvent(
                objId = getObjId().toString(),
                objType = getObjType(),
                cover = getCover(),
                viewModel = viewModel,
                time = getStartTime(),
                module = TraceModule.Lifecycle,
                name = "container",
                action = "create",
                param = ""
            )
        )
    }

    fun onResume() {
        val viewModel = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        reportEventAsync(
            createEvent(
                objId = getObjId().toString(),
                objType = getObjType(),
                cover = getCover(),
                viewModel = viewModel,
                time = getStartTime(),
                module = TraceModule.Lifecycle,
                name = "container",
                action = "resume",
                param = ""
            )
        )
    }

    fun onStart() {
        val viewModel = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        reportEventAsync(
            createEvent(
                objId = getObjId().toString(),
                objType = getObjType(),
                cover = getCover(),
                viewModel = viewModel,
                time = getStartTime(),
                module = TraceModule.Lifecycle,
                name = "container",
                action = "start",
                param = ""
            )
        )
    }

    fun onNewIntent() {
        val viewModel = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        reportEventAsync(
            createEvent(
                objId = getObjId().toString(),
                objType = getObjType(),
                cover = getCover(),
                viewModel = viewModel,
                time = getStartTime(),
                module = TraceModule.Lifecycle,
                name = "container",
                action = "onNewIntent",
                param = ""
            )
        )
    }


    fun onLcpReported(lcp: Long) {
        // Cost is measured from the LCP start time, not from getStartTime() as in onPageCompleted.
        val cost = lcp - getLcpStartTime()
        // The range is in milliseconds and includes both ends, so 15000 is kept and 15001 is not.
        // A negative cost, where lcp is earlier than the start time, also counts as out of range.
        if (cost !in 0..15000) {
            if (SimilarConfigs.instance.getConfig(
                    "apm#trackerErrorDataDiscard",
                    true
                )
            ) {   //不在0到15 s之内就认为是异常，丢弃本次记录
                ServiceFacade.getService(IPageTracker::class.java)?.cancelRecodePage("语聊房间LCP")
            } else {
                // When the discard config is off, an out-of-range cost is still completed like a
                // normal one.
                ServiceFacade.getService(IPageTracker::class.java)?.completePage("语聊房间LCP")
            }
        } else {
            ServiceFacade.getService(IPageTracker::class.java)?.completePage("语聊房间LCP")
        }
        // This event and the PartyMonitor log are sent even when the page record was cancelled
        // above, so they can carry out-of-range costs.
        val viewModel = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        reportEventAsync(
            createEvent(
                objId = getObjId().toString(),
                objType = getObjType(),
                cover = getCover(),
                viewModel = viewModel,
                time = getStartTime(),
                module = TraceModule.Lifecycle,
                name = "lcp",
                action = "",
                param = JSONObject().run {
                    put("consumeTime", cost)
                    this
                }.toString()
            )
        )

        PartyMonitor.logLcp(getCover(), cost)
    }

    /**
     * consumeTime reports the given cost. PartyMonitor gets both that cost and the time elapsed
     * since the start time.
     */
    fun onFirstFrameRendered(time: Long, cost: Long, success: Boolean) {
        val viewModel = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)
        reportEventAsync(
            createEvent(
                objId = getObjId().toString(),
                objType = getObjType(),
                cover = getCover(),
                viewModel = viewModel,
                time = getStartTime(),
                module = TraceModule.Lifecycle,
                name = "ui_first_frame",
                action = "",
                param = JSONObject().run {
                    put("consumeTime", cost)
                    this
                }.toString()
            )
        )
        PartyMonitor.logLivePage(getCover(), success, time - getStartTime(), cost)
    }

    fun onPageCompleted(time: Long) {
        // For example, a start of 1000 and a time of 17000 give 16000, which is over the limit, so
        // the record is dropped when the discard config is on.
        val cost = time - getStartTime()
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
        reportEventAsync(
            createEvent(
                objId = getObjId().toString(),
                objType = getObjType(),
                cover = getCover(),
                viewModel = viewModel,
                time = getStartTime(),
                module = TraceModule.Lifecycle,
                name = "customLcp",
                action = "",
                param = JSONObject().run {
                    put("consumeTime", cost)
                    this
                }.toString()
            )
        )
        PartyMonitor.logCustomLcp(getCover(), cost)
    }

}
