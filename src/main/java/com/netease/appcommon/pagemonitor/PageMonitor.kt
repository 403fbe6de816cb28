/*
 * Times named stages of a page load and reports the results to the page tracker and to logging.
 * Stages are registered first, then started and stopped by name. Sub-stages hang off a registered
 * stage and are created when they start. reportLcp completes or cancels the LCP tracker record.
 * reportPage sums the stage durations once, then completes or cancels the page tracker record and
 * logs the per-stage map.
 */
package com.netease.appcommon.pagemonitor

import android.os.SystemClock
import com.netease.cloudmusic.core.iapm.page.IPageTracker
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.AppUtils
import com.squareup.moshi.Types
import unnamed.ActionEvent
import unnamed.LcpMetrics
import unnamed.Logger3
import unnamed.PlaybackSource
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.SimilarConfigs

/**
 * 页面数据监控器
 *
 * @param tag 用于页面数据上报区分的，只传入一次，不可更改
 * @param apmKey apm启动指令传入的key
 * @param lcpApmKey lcp上报用的apm key，不可为null
 */
class PageMonitor(val tag: String, val apmKey: String, val lcpApmKey: String) {

    /**
     * Looked up by type with a linear scan; registerStage keeps at most one timer per type.
     */
    private val stages = HashSet<PlaybackSource>()
    /**
     * Holds the elapsedRealtime of the first registerStage call, and 0 means no stage has been
     * registered yet. reportLcp subtracts this value from the LCP elapsed value.
     */
    private var startTime = 0L
    /**
     * Guards reportPage so that it reports only once per instance.
     */
    private var finished = false
    private var lcpDelay = 0L

    /**
     * When true, each stage call clears all stages and returns; reportLcp and reportPage do not
     * check it.
     */
    var disabled = false

    private fun clearIfDisabled(): Boolean {
        if (disabled) {
            stages.clear()
            return true
        }
        return false
    }

    /**
     * 注册环节
     *
     * @param stage 环节类型
     */
    fun registerStage(stage: String) {
        if (clearIfDisabled()) return
        // Only the first registration sets the page start; later calls keep it.
        if (startTime == 0L) startTime = SystemClock.elapsedRealtime()
        val stageTimer = stages.find { it.type() == stage }
        // A duplicate registration is ignored, so an existing timer keeps its marks.
        if (stageTimer != null) return
        val newStageTimer = StageTimer(stage)
        stages.add(newStageTimer)
    }

    /**
     * 开始环节计时
     *
     * @param stage 环节类型
     */
    fun startStage(stage: String) {
        if (clearIfDisabled()) return
        // The "lifecycle" stage starts both tracker records even when that stage was never
        // registered.
        if (stage == "lifecycle") {
            // 页面生命周期开始，可以在此开始apm计耗时
            ServiceFacade.getService(IPageTracker::class.java)?.startPage(apmKey)
            ServiceFacade.getService(IPageTracker::class.java)?.startPage(lcpApmKey)
        }
        val stageTimer = stages.find { it.type() == stage }
        stageTimer?.start()
    }

    /**
     * 结束环节计时
     *
     * @param stage 环节类型
     */
    fun stopStage(stage: String) {
        if (clearIfDisabled()) return
        val stageTimer = stages.find { it.type() == stage }
        stageTimer?.stop()
    }

    /**
     * 注册子环节并开始计时
     *
     * @param stage 环节类型
     * @param subStage 子环节类型
     */
    fun startSubStage(stage: String, subStage: String) {
        if (clearIfDisabled()) return
        val stageTimer = stages.find { it.type() == stage }
        // StageTimer.setTarget creates and starts the sub-stage timer once per name; nothing
        // happens if the stage is unregistered.
        stageTimer?.setTarget(subStage)
    }

    /**
     * 结束子环节计时
     *
     * @param stage 环节类型
     * @param subStage 子环节类型
     */
    fun stopSubStage(stage: String, subStage: String) {
        if (clearIfDisabled()) return
        val stageTimer = stages.find { it.type() == stage }
        // StageTimer.setSource stops the named sub-stage; an unknown name is ignored.
        stageTimer?.setSource(subStage)
    }

    /**
     * 根据lcp结果上报lcp的apm数据
     */
    fun reportLcp(lcpResult: LcpMetrics) {
        // With no stage registered, startTime is 0, so the delay equals the raw elapsed value.
        lcpDelay = lcpResult.elapsed - startTime
        // A delay outside 0..10000 ms cancels the record when the config switch is on, and the
        // switch defaults to true. For example, 12000 ms cancels with the switch on but completes
        // with it off.
        if (lcpDelay !in 0L..10000L && SimilarConfigs.instance
                .getBoolean("apm#trackerErrorDataDiscard", true)
        ) {
            // 此处异常，取消apm数据上报
            ServiceFacade.getService(IPageTracker::class.java)?.cancelRecodePage(lcpApmKey)
        } else {
            ServiceFacade.getService(IPageTracker::class.java)?.completePage(lcpApmKey)
        }
    }

    /**
     * 上报page数据，并上报页面apm数据
     */
    fun reportPage() {
        if (finished) return
        finished = true
        // Keys follow the iteration order of stages, which is a HashSet, so they are not in
        // registration order.
        val timeMap = LinkedHashMap<String, Any>()
        var timeTotal = 0L
        stages.forEach {
            val startTime = it.getPosition()
            val endTime = it.getDuration()
            // A stage that was never stopped gives 0 minus its start mark, and one that was never
            // started gives its raw stop mark.
            timeMap["${it.type()}.time"] = endTime - startTime
            // The total sums top-level stages only, so stages of 300 and 500 ms give 800.
            // Sub-stage times are recorded but not added.
            timeTotal += endTime - startTime
            it.getSubItems().forEach { subItem ->
                val subStartTime = subItem.getPosition()
                val subEndTime = subItem.getDuration()
                // Sub-stage keys share one namespace with stage keys, so a same-named entry
                // overwrites the earlier one.
                timeMap["${subItem.type()}.time"] = subEndTime - subStartTime
            }
        }
        // Here total is stored as a String, while the stage entries are Long values.
        if (stages.isNotEmpty()) {
            // 当stage有数据时，才上报这个数据
            timeMap["total"] = timeTotal.toString()
        }
        // With no stages, timeTotal is 0, which is inside the range, so the page record is
        // completed.
        if (timeTotal !in 0L..10000L && SimilarConfigs.instance
                .getBoolean("apm#trackerErrorDataDiscard", true)
        ) {
            // 此处异常，取消apm数据上报
            ServiceFacade.getService(IPageTracker::class.java)?.cancelRecodePage(apmKey)
        } else {
            ServiceFacade.getService(IPageTracker::class.java)?.completePage(apmKey)
        }
        // Both branches log through Monitor. Debug builds also print the map as JSON, and release
        // builds also send an action event with each entry as a string extra.
        if (AppUtils.isAppDebug()) {
            Logger3.e(tag, ServiceLocator.instance.getService(INetworkService::class.java).moshi.adapter<Map<String, Any>>(
                Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
            ).toJson(timeMap))
            ServiceLocator.instance.getService(Monitor::class.java).logNoSample(tag, timeMap)
        } else {
            ActionEvent.create().doLog {
                mspm = this@PageMonitor.tag
                timeMap.forEach { entry ->
                    putExtra(entry.key, entry.value.toString())
                }
            }
            ServiceLocator.instance.getService(Monitor::class.java).logNoSample(tag, timeMap)
        }
    }
}
