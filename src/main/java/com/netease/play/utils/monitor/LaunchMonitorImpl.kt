/*
 * Records wall-clock timestamps for the phases of one app launch. Once the main list's first frame
 * is recorded, it hands them to the callback as an ordered map and then clears them. Starting the
 * main feed request for the analysed tab registers an idle handler on the main looper. That
 * handler records the list's first frame once the server response has been timed. A report is sent
 * only when application start, loading start and end, and main start are all set and the launch
 * was not ignored. In non-debug builds, launches slower than maxTime are dropped.
 */
package com.netease.play.utils.monitor

import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.utils.AppUtils
import unnamed.MapCallback2

class LaunchMonitorImpl : INoProguard {

    private var callback: MapCallback2? = null

    private var applicationStart = 0L
    private var applicationEnd = 0L

    private var loadingStart = 0L
    private var loadingFirstFrame = 0L
    private var loadingEnd = 0L

    private var adStart = 0L
    private var adEnd = 0L

    private var mainStart = 0L
    private var mainFirstFrame = 0L
    private var mainListFirstFrame = 0L

    private var mainServerStart = 0L
    private var mainServerEnd = 0L

    private var taskName = ""
    private var taskTime = ""

    private var ignore = false
    private var analyseTab = -99

    /**
     * Limit in milliseconds, 20000 by default, on the gap between applicationStart and
     * mainFirstFrame; isDirtyData uses it.
     */
    private var maxTime = 20 * 1000L

    fun setMaxTime(max: Long) {
        maxTime = max
    }

    fun ignoreLaunch() {
        ignore = true
    }

    fun applicationStart() {
        applicationStart = System.currentTimeMillis()
    }

    fun applicationEnd() {
        applicationEnd = System.currentTimeMillis()
    }

    fun loadingStart() {
        loadingStart = System.currentTimeMillis()
    }

    fun loadingFirstFrame() {
        loadingFirstFrame = System.currentTimeMillis()
    }

    fun loadingEnd() {
        loadingEnd = System.currentTimeMillis()
    }

    fun adStart() {
        adStart = System.currentTimeMillis()
    }

    fun adEnd() {
        adEnd = System.currentTimeMillis()
    }

    fun mainStart() {
        mainStart = System.currentTimeMillis()
    }

    fun mainFirstFrame() {
        mainFirstFrame = System.currentTimeMillis()
    }

    /**
     * Each non-empty name is preceded by "|", so calls ("a", 5) then ("b", 7) give taskName "|a|b"
     * and taskTime "|5|7". An empty name adds no separator, but its time is still appended.
     */
    fun taskWarn(name: String, time: Long) {
        if (!TextUtils.isEmpty(name)) {
            taskName += "|"
            taskTime += "|"
        }
        taskName += name
        taskTime += time
    }

    /**
     * Recording this timestamp also triggers report, which resets all launch state.
     */
    fun mainListFirstFrame() {
        mainListFirstFrame = System.currentTimeMillis()
        report()
    }

    // 首页数据开始请求后注册，主线程空闲且数据已返回时记录列表首帧
    private val mainFeedHandler = MessageQueue.IdleHandler {
        if (mainServerEnd != 0L) {
            mainListFirstFrame()
        }
        applicationStart != 0L && mainServerEnd == 0L
    }

    fun analyseTab(analyseTab: Int) {
        this.analyseTab = analyseTab
    }

    /**
     * Ignored unless a matching start was recorded; only the first matching end is kept.
     */
    fun mainServerEnd(tab: Int) {
        if (mainServerStart == 0L) {
            return
        }
        if (isTabValid(tab) && mainServerEnd == 0L) {
            mainServerEnd = System.currentTimeMillis()
        }
    }

    /**
     * Only the first start for the analysed tab in a valid launch is kept, so the idle handler is
     * added at most once per launch.
     */
    fun mainServerStart(tab: Int) {
        if (isTabValid(tab) && mainServerStart == 0L) {
            mainServerStart = System.currentTimeMillis()
            addIdleHandler()
        }
    }

    private fun addIdleHandler() {
        Looper.getMainLooper().queue.addIdleHandler(mainFeedHandler)
    }

    /**
     * The tab must equal the value given to analyseTab; the default -99 matches no real tab unless
     * passed explicitly.
     */
    private fun isTabValid(tab : Int) = tab == analyseTab && isValid()

    /**
     * State is reset whether or not anything was reported, so the next launch starts clean.
     */
    private fun report() {
        if (isValid() && !isDirtyData()) {
            val map = LinkedHashMap<String, Any>()
            map["applicationStart"] = applicationStart
            map["applicationEnd"] = applicationEnd
            map["taskWarn"] = taskName
            map["taskWarnTime"] = taskTime
            map["loadingStart"] = loadingStart
            map["loadingFirstFrame"] = loadingFirstFrame
            map["loadingEnd"] = loadingEnd
            map["adStart"] = adStart
            map["adEnd"] = adEnd
            map["mainStart"] = mainStart
            map["mainFirstFrame"] = mainFirstFrame
            map["mainServerStart"] = mainServerStart
            map["mainServerEnd"] = mainServerEnd
            map["mainListFirstFrame"] = mainListFirstFrame
            map["tab"] = analyseTab
            callback?.onResult(map)
        }
        reset()
    }

    /**
     * applicationEnd, maxTime and the callback are left as they are.
     */
    private fun reset() {
        ignore = false
        applicationStart = 0
        taskName = ""
        taskTime = ""
        loadingStart = 0
        loadingFirstFrame = 0
        loadingEnd = 0
        adStart = 0
        adEnd = 0
        mainStart = 0
        mainServerStart = 0
        mainServerEnd = 0
        mainFirstFrame = 0
        mainListFirstFrame = 0
        analyseTab = -99
    }

    private fun isValid(): Boolean = applicationStart != 0L && loadingStart != 0L && loadingEnd != 0L && mainStart != 0L && !ignore

    /**
     * Example: applicationStart 1000 and mainFirstFrame 22000 give 21000, which exceeds 20000, so
     * the data is dirty in a release build.
     */
    private fun isDirtyData() = (mainFirstFrame - applicationStart > maxTime) && !AppUtils.isAppDebug()

    fun addMonitorCallback(callback: MapCallback2?) {
        this.callback = callback
    }
}
