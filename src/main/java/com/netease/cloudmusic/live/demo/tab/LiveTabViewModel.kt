package com.netease.cloudmusic.live.demo.tab

import androidx.lifecycle.ViewModel
import com.netease.appcommon.pagemonitor.PageMonitor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The party tab of the main page: its page and launch monitors, whether the first screen of rooms
 * was reported, and the room of the list that a push or link asked to open.
 */
class LiveTabViewModel : ViewModel() {

    val pageMonitor: PageMonitor by lazy {
        PageMonitor("LiveTabPage", "派对列表页", "派对列表页LCP")
    }

    /**
     * Times the tab from its creation to the first screen of rooms.
     */
    private val launchMonitor: PageMonitor = PageMonitor("LiveTabLaunch", "派对列表页启动", "派对列表页启动LCP").apply {
        registerStage("lifecycle")
        startStage("lifecycle")
    }

    private var firstScreenReported = false

    private val roomCount = MutableSharedFlow<Int>(replay = 1, extraBufferCapacity = 1)

    /**
     * The position in the room list of the room to open.
     */
    val roomCountFlow: SharedFlow<Int> get() = roomCount

    fun getLaunchMonitor(): PageMonitor = launchMonitor

    fun isFirstScreenReported(): Boolean = firstScreenReported

    fun setFirstScreenReported(reported: Boolean) {
        firstScreenReported = reported
    }

    fun selectRoomList(index: Int) {
        roomCount.tryEmit(index)
    }
}
