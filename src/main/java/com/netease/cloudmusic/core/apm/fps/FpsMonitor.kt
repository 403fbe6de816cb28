/*
 * Measures frame smoothness and jank for activity pages and reports both through the APM logger.
 * onPageCreated attaches JankStats to the window when the refresh rate is 60, 90 or 120 Hz, and
 * onResume/onPause switch tracking on and off. Each frame reaches onFrameData on the main thread.
 * There it is buffered for the FPS report and checked for jank. The buffer is aggregated and
 * reported on fps_thread once frameReportLimit frames pile up. Jank timestamps are kept on
 * jank_stat_thread, where onPause later groups them per page and reports them. frameDataList is
 * the lock for the buffer, the pending count and the pool.
 */
package com.netease.cloudmusic.core.apm.fps

import android.app.Activity
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import androidx.core.util.Pools
import androidx.metrics.performance.FrameData
import androidx.metrics.performance.JankStats
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.core.apm.APMTrackerImpl
import com.netease.cloudmusic.core.apm.base.ApmTracker
import com.netease.cloudmusic.core.apm.model.JankStatModel
import com.netease.cloudmusic.core.apm.model.JankTimeModel
import com.netease.cloudmusic.core.iapm.trace.IEvilMethodAnalyser
import com.netease.cloudmusic.utils.AppUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import unnamed.ApmHelper
import unnamed.BoundedQueue
import unnamed.FrameRateConfig
import unnamed.PageLifecycleCallback
import unnamed.ServiceFacade
import unnamed.TimeRange

/**
 * Lifecycle-driven. onPageCreated must run before onResume, or jankStats stays null and no frames
 * arrive.
 */
class FpsMonitor : PageLifecycleCallback{

    //是否开启FPS采集和上报
    private var fpsEnabled = APMTrackerImpl.apmConfig.monitorFPSEnable

    //debug包下，是否强制上报
    private var debugEnabled = APMTrackerImpl.apmConfig.openDebug

    //卡顿事件采样开关
    private var jankEnabled = APMTrackerImpl.apmConfig.monitorJankEnable

    //Jank率检测采样开关
    private var jankRateEnabled = APMTrackerImpl.apmConfig.monitorJankRateEnable

    /**
     * Non-null only after onPageCreated saw a decor view and a supported refresh rate. Only
     * onDestroy clears it.
     */
    private var jankStats: JankStats? = null

    /**
     * Counts frames buffered since the last flush. It is read and reset only under the
     * frameDataList lock.
     */
    private var pendingFrameCount = 0
    /**
     * Gates onFrameData. It is set in onResume and cleared in onPause, even when jankStats is
     * null.
     */
    private var trackingEnabled = false

    private var currentPage: String? = null

    /**
     * Once set, it stays true for the object's lifetime, so the adaptive jank threshold stays
     * active.
     */
    private var jankWarmedUp = false
    private var seriousJankDuration = APMTrackerImpl.apmConfig.seriousDuration

    //设置启动阶段监控的开始和结束布局时间，默认设置为5s
    private var jankStatLaunchTime = APMTrackerImpl.apmConfig.jankStatLaunchTime

    //设置监控的采样率
    private var jankStatRate =  APMTrackerImpl.apmConfig.jankStatRate

    /**
     * Holds at most the three most recent over-budget frame durations, in nanoseconds.
     */
    private val recentFrameTimes = BoundedQueue<Long>(3)


    //fps报告的帧数上限
    private var frameReportLimit = APMTrackerImpl.apmConfig.fpsReportFrameLimit

    /**
     * The lazy delegate creates the thread on first use, so no thread exists until a report is
     * posted or onDestroy touches it.
     */
    private val fpsHandlerLazy = lazy {
        HandlerThread("fps_thread").apply {
            start()
        }.let {
            Handler(it.looper)
        }
    }

    private val fpsHandler by fpsHandlerLazy



    private val jankHandlerLazy = lazy {
        HandlerThread("jank_stat_thread").apply {
            start()
        }.let {
            Handler(it.looper)
        }
    }

    private val jankHandler by jankHandlerLazy

    /**
     * Moshi adapter that serializes the per-page jank list to a JSON string. It is built once, on
     * first use.
     */
    private val jsonAdapterLazy = lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter<ArrayList<JankStatModel>>(Types.newParameterizedType(List::class.java, JankStatModel::class.java))
    }

    private val jsonAdapter by jsonAdapterLazy

    //丢帧信息,主线程填充
    private var frameDataList = ArrayList<TimeRange>(frameReportLimit + 10)

    //上次回调的帧间隔
    private var frameIntervalNanos = 16666667L

    /**
     * Updated by onPageCreated and used as the "page" field in both reports.
     */
    private var pageName = ""

    /**
     * Capacity equals frameReportLimit, which is enough to recycle a full batch. SimplePool is not
     * thread-safe, so acquire and release happen under the frameDataList lock.
     */
    private var framePool: Pools.Pool<TimeRange>? = Pools.SimplePool(frameReportLimit)

    private var initUptimeMillis = SystemClock.uptimeMillis()
    private var lastTrackUptimeMillis = initUptimeMillis

    /**
     * Keyed by uptime in milliseconds at detection time, with the value being the jank length in
     * ms. Two janks in the same millisecond overwrite each other.
     */
    private val normalJankDurations = HashMap<Long, Long>()
    private val seriousJankDurations = HashMap<Long, Long>()

    /**
     * Per-page totals, keyed by page oid. They are filled by flushJankMaps and emptied after each
     * reportJankStats.
     */
    private val normalJankModels = HashMap<String, JankTimeModel>()
    private val seriousJankModels = HashMap<String, JankTimeModel>()
    private val pageDurations = HashMap<String, Long>()

    //key:pageOid
    private val launchJankModels = HashMap<String, JankTimeModel>()

    /**
     * Kept as a field so the same listener instance is registered with JankStats.createAndTrack.
     */
    private val frameListener = JankStats.OnFrameListener { frameData: FrameData ->
        onFrameData(frameData)
    }

    //jankstat的回调，保证在主线程
    private fun detectJank(frameDuration: Long, frameStartTime: Long) {
        // Budget check. Frames within one frame budget never enter recentFrameTimes and are never
        // jank.
        if (frameDuration < FrameRateConfig.getFrameBudgetNanos()) {
            // short-circuit common path
            return
        }
        // Only frames over the budget are kept, the queue holds the latest 3
        recentFrameTimes.queue(frameDuration)
        // Default threshold: two frame intervals
        var jankThreshold = frameIntervalNanos * 2
        // Once warmed up, raise the threshold to twice the average of the recent slow frames if that is larger
        if (jankWarmedUp || pendingFrameCount >= 3) {
            // Example: queued 20, 30 and 40 ms sum to 90 ms, and 90*2/3 gives 60 ms. At 60 Hz the
            // base threshold is 33.3 ms, so it rises to 60 ms and a 40 ms frame is not jank unless
            // it exceeds getMaxDelayNanos.
            jankWarmedUp = true
            var totalTime: Long = 0
            for (time in recentFrameTimes.toList()) {
                totalTime += time
            }
            // Dividing by 3 and doubling gives twice the mean of three queued frames.
            val avgTime = totalTime * 2 / 3
            if (avgTime > jankThreshold) {
                jankThreshold = jankThreshold.coerceAtLeast(avgTime)
            }
        }
        if (frameDuration > jankThreshold || frameDuration > FrameRateConfig.getMaxDelayNanos()) {
            if (jankRateEnabled) {
                // The timestamp is taken on the main thread before posting, so it reflects when
                // the jank was seen rather than when jank_stat_thread runs.
                val curFrameTime = SystemClock.uptimeMillis()
                // recordJank runs on jank_stat_thread, the same thread as reportJankStats, so the
                // jank maps are only touched from that one thread.
                jankHandler.post {
                    recordJank(frameDuration, curFrameTime)
                }
            }
            if (jankEnabled) {
                ApmHelper.logDebug("isJank Please report this issue，耗时" + frameDuration / 1000000)
                // Passes the frame start in nanoseconds and the duration to the analyser service,
                // if one is registered.
                ServiceFacade.getService(IEvilMethodAnalyser::class.java)?.doAnalyse(frameStartTime, frameDuration, pageName)
            }
        }
    }

    /*
     * 记录卡顿数据
     */
    private fun recordJank(frameDuration: Long, curFrameTime: Long) {
        // Excess over one frame, in ms. A 50 ms frame at 60 Hz gives (50,000,000 −
        // 16,666,667)/1,000,000 = 33 ms.
        var realJankTime = (frameDuration - frameIntervalNanos) / 1000000L
        ApmHelper.logDebug("Jank realJankTime:$realJankTime")
        // seriousJankDuration is compared against the raw frame duration in nanoseconds.
        if (frameDuration > seriousJankDuration) {
            seriousJankDurations[curFrameTime] = realJankTime
        } else {
            normalJankDurations[curFrameTime] = realJankTime
        }
    }

    //判断是否需要上报FPS
    private fun shouldReportFps(): Boolean {
        if (!fpsEnabled) return false
        if (AppUtils.isAppDebug() && !debugEnabled){
            return false
        }
        // A per-oid entry in the whitelist overrides the global rate, but only when its value is
        // an Int. Any other type falls back to the global rate.
        var sampleRate = APMTrackerImpl.apmConfig.fpsReportRate
        val oidWhiteList: JSONObject = APMTrackerImpl.mOidWhiteList
        val currentOid = ApmTracker.getCurrentOid()
        if (oidWhiteList.containsKey(currentOid)) {
            sampleRate = (oidWhiteList.get(currentOid) as? Int) ?: sampleRate
        }
        return ApmHelper.shouldSample(sampleRate)
    }

    //判断是否需要上报JankStat
    private fun shouldReportJankStat(): Boolean {
        if (!jankEnabled){
            return false
        }
        if (AppUtils.isAppDebug() && !debugEnabled){
            return false
        }
        return ApmHelper.shouldSample(jankStatRate)
    }

    //主线程调用
    private fun flushFrameData() {
        // The sampling decision is made once per batch, so a whole batch is either reported or
        // dropped.
        if (shouldReportFps()) {
            //交给子线程聚合并上报
            reportFrameData()
        } else {
            // Dropped batches still return their TimeRange objects to the pool and reset the
            // counter, so the buffer cannot grow past the limit.
            synchronized(frameDataList) {
                for (timeRange in frameDataList) {
                    framePool?.release(timeRange)
                }
                frameDataList.clear()
                //重置pending count
                pendingFrameCount = 0
            }
        }

    }

    // 主要逻辑 在主线程
    private fun onFrameData(frameData: FrameData) {
        if (!trackingEnabled) {
            return
        }
        val curFrameTime = frameData.frameStartNanos
        val duration = frameData.frameDurationUiNanos
        var pendingCount: Int = 0
        synchronized(frameDataList) {
            // After onDestroy nulls the pool, acquire is skipped and a fresh TimeRange is
            // allocated.
            val timeRange = framePool?.acquire() ?: TimeRange()
            timeRange.startTime = curFrameTime
            timeRange.lastTime = duration
            frameDataList.add(timeRange)
            // The count is copied out inside the lock so the limit check below uses a consistent
            // value.
            pendingCount = ++pendingFrameCount
        }
        if (pendingCount >= frameReportLimit) {
            //主线程 上报或者回收
            flushFrameData()
        }
        // Jank detection runs after buffering, so a frame that triggers a flush is still checked.
        detectJank(duration, curFrameTime)
    }

    private fun reportFrameData() {
        var totalFrameCount = 0
        val reportList = ArrayList<TimeRange>(frameDataList.size + 10)
        // Swaps the buffer out under the lock. The main thread can keep appending new frames while
        // the copy is aggregated off-thread.
        synchronized(frameDataList) {
            reportList.addAll(frameDataList)
            frameDataList.clear()
            totalFrameCount = pendingFrameCount
            pendingFrameCount = 0
        }

        //在子线程做聚合
        fpsHandler.post {
            reportDroppedFrames(reportList, totalFrameCount)
            // Objects are released only after aggregation finishes, so pooled instances cannot be
            // reused while still being read. The lock is needed because the main thread also uses
            // the pool.
            synchronized(frameDataList) {
                for (timeRange in reportList) {
                    framePool?.release(timeRange)
                }
            }
        }
    }

    /**
     * Aggregates one batch into dropped-frame buckets and an average frame time, then logs one
     * "APM.DropFrameSample" event.
     */
    private fun reportDroppedFrames(jankReportCopy: ArrayList<TimeRange>, totalFrameCount: Int) {
        val params = hashMapOf<String, Any>()
        var totalFrameTime = 0L
        var curFrameCount = 0
        val droppedFrames = LongArray(DropLevel.values().size)
        jankReportCopy.forEach {
            curFrameCount++
            //计算丢帧信息
            countDroppedFrame(it, droppedFrames)
            //计算总帧耗时
            totalFrameTime += frameIntervalNanos.coerceAtLeast(it.lastTime)
        }
        //帧数与记录数不一致时不上报
        if (totalFrameCount == 0 || curFrameCount != totalFrameCount) {
            // This also covers an empty batch, which avoids dividing by zero below.
            return
        }
        val averageTime = totalFrameTime / totalFrameCount
        ApmHelper.logDebug("averageTime :$averageTime")
        if (averageTime == 0L) {
            return
        }

        //在子线程组装params

        params.put("page", pageName)
        params.put("status", "normal")
        params.put("type", "Fluency")
        params.put("category", "Perf")
        params.put("foreground", "yes")
        params.put("isHighFrame", FrameRateConfig.isHighRefreshRate())
        params.put("deviceFps", FrameRateConfig.getRefreshRate())
        params.put("singleFrameTime", averageTime/1000)//转化为微妙

        params.put("bestTimes", droppedFrames[DropLevel.DROPPED_BEST.index])

        params.put("normalTimes", droppedFrames[DropLevel.DROPPED_NORMAL.index])
        params.put("middleTimes", droppedFrames[DropLevel.DROPPED_MIDDLE.index])
        params.put("highTimes", droppedFrames[DropLevel.DROPPED_HIGH.index])
        params.put("frozenTimes", droppedFrames[DropLevel.DROPPED_FROZEN.index])

        params["frameTotalTime"] = totalFrameTime / 1000000//转为毫秒
        params["frameCount"] = totalFrameCount

        //添加额外的内容
        val reportExtra: CharSequence? = ApmTracker.getCurrentOid()
        // Extra fields registered in FPSDispatcher.mExtraMap for the current oid are merged last,
        // so they overwrite any default key with the same name.
        if (!reportExtra.isNullOrEmpty()) {
            val extra = FPSDispatcher.mExtraMap.get(reportExtra) as Map<String, Any>?
            if (extra?.isNotEmpty() == true) {
                params.putAll(extra)
            }
        }
        APMTrackerImpl.log("APM.DropFrameSample", params)
    }

    private fun countDroppedFrame(timeRange: TimeRange, droppedFrames: LongArray) {
        // Counts the frame intervals lost beyond the first. A 50 ms frame at 16.67 ms gives 3.0 −
        // 1 = 2. A 10 ms frame gives −0.4, which truncates toward zero to 0.
        val droppedFrameCount = (timeRange.lastTime.toFloat() / frameIntervalNanos - 1).toLong()
        // The checks go from the highest limit to the lowest, so each frame lands in exactly one
        // bucket.
        if (droppedFrameCount >= APMTrackerImpl.apmConfig.fpsHighLimit) {
            droppedFrames[DropLevel.DROPPED_FROZEN.index]++
        } else if (droppedFrameCount >= APMTrackerImpl.apmConfig.fpsMiddleLimit) {
            droppedFrames[DropLevel.DROPPED_HIGH.index]++
        } else if (droppedFrameCount >= APMTrackerImpl.apmConfig.fpsNormalLimit) {
            droppedFrames[DropLevel.DROPPED_MIDDLE.index]++
        } else if (droppedFrameCount >= APMTrackerImpl.apmConfig.fpsBestLimit) {
            droppedFrames[DropLevel.DROPPED_NORMAL.index]++
        } else {
            droppedFrames[DropLevel.DROPPED_BEST.index]++
        }
    }

    //在jank_stat_thread中汇总并按jankStatRate采样上报各页面的卡顿统计
    private fun reportJankStats(page: Activity) {
        // Runs on jank_stat_thread, posted from onPause. It closes the window from
        // lastTrackUptimeMillis to now, credits that time to the current page, and moves the
        // window's janks into per-page models.
        if (!jankRateEnabled) return
        val curFrameTime = SystemClock.uptimeMillis()
        if (currentPage.isNullOrEmpty()) {
            // When no page oid was set, the activity class name is used as the page key.
            currentPage = page::class.java.name
        }
        val pageOid = currentPage!!
        // Time since the last resume or report. It is added before flushJankMaps, so
        // recordLaunchJank sees the updated page duration.
        val pageFrameDelt = curFrameTime - lastTrackUptimeMillis
        if (pageDurations.containsKey(pageOid)) {
            pageDurations[pageOid] = pageDurations[pageOid]!! + pageFrameDelt
        } else {
            pageDurations[pageOid] = pageFrameDelt
        }

        //把该时间段的卡顿数据全部放进map
        flushJankMaps(curFrameTime)

        lastTrackUptimeMillis = curFrameTime

        if (shouldReportJankStat()) {
            for ((pageOid, pageDuration) in pageDurations) {
                // Pages observed for less than one second are skipped. Their data is still cleared
                // below.
                if (pageDuration < 1000) continue
                //建立report map
                val reportMap = HashMap<String, Any>()
                reportMap["page"] = pageName
                reportMap["type"] = "JankStat"
                reportMap["category"] = "Perf"
                reportMap["foreground"] = "yes"
                reportMap["isHighFrame"] = FrameRateConfig.isHighRefreshRate()
                reportMap["deviceFps"] = FrameRateConfig.getRefreshRate()

                //添加额外的内容
                val extra = FPSDispatcher.mExtraMap.get(pageOid) as Map<String, Any>?
                if (extra?.isNotEmpty() == true) {
                    reportMap.putAll(extra)
                }

                reportMap["pageOid"] = pageOid
                reportMap["statDuration"] = pageDuration


                val janks = ArrayList<JankStatModel>()

                if (normalJankModels.containsKey(pageOid)) {
                    val jankModel = normalJankModels[pageOid]!!
                    val jankStat = JankStatModel()
                    jankStat.jankDuration = jankModel.jankDuration
                    jankStat.count = jankModel.jankCount
                    jankStat.serious = false
                    janks.add(jankStat)
                }

                if (seriousJankModels.containsKey(pageOid)) {
                    val jankModel = seriousJankModels[pageOid]!!
                    val jankStat = JankStatModel()
                    jankStat.jankDuration = jankModel.jankDuration
                    jankStat.count = jankModel.jankCount
                    jankStat.serious = true
                    janks.add(jankStat)
                }

                reportMap["janks"] = jsonAdapter.toJson(janks)

                // Launch fields are only reported for pages observed at least jankStatLaunchTime.
                // If no launch jank was recorded, they are reported as zeros.
                if (pageDuration >= jankStatLaunchTime) {
                    if (launchJankModels.containsKey(pageOid)) {
                        val launchJankStat = launchJankModels[pageOid]
                        if (launchJankStat != null) {
                            reportMap["jankDurationLaunch"] = launchJankStat.jankDuration
                            reportMap["jankCountLaunch"] = launchJankStat.jankCount
                            reportMap["jankLaunchTime"] = jankStatLaunchTime
                        }
                    } else {
                        reportMap["jankDurationLaunch"] = 0
                        reportMap["jankCountLaunch"] = 0
                        reportMap["jankLaunchTime"] = jankStatLaunchTime
                    }
                }
                ApmHelper.logDebug("jank :  jankList: ${jsonAdapter.toJson(
                    janks
                )} jankDurationLaunch:${reportMap["jankDurationLaunch"]} jankCountLaunch:${reportMap["jankCountLaunch"]}")
                // Uses the same event name as the FPS report. The two are told apart by the "type"
                // field.
                APMTrackerImpl.log("APM.DropFrameSample", reportMap)
            }
        }
        // All per-page state is cleared whether or not the report was sampled, so each report
        // covers one resume-to-pause span.
        pageDurations.clear()
        normalJankModels.clear()
        seriousJankModels.clear()
        launchJankModels.clear()
        currentPage = null
    }

    /**
     * 把[lastTrackUptimeMillis]到[curFrameTime] 这段时间内发生的卡顿用HashMap记录下来
     */
    private fun flushJankMaps(curFrameTime: Long) {
        // Keeps only janks timestamped in (lastTrackUptimeMillis, curFrameTime). Anything outside
        // that range is discarded by the clear that follows.
        for ((duration, jankTime) in normalJankDurations) {
            if (lastTrackUptimeMillis + 1 <= duration && duration < curFrameTime) {
                if (normalJankModels.containsKey(currentPage!!)) {
                    val jankTimeModel = normalJankModels[currentPage!!]!!
                    jankTimeModel!!.jankDuration += jankTime
                    jankTimeModel.jankCount++
                } else {
                    val jankTimeModel = JankTimeModel()
                    jankTimeModel.jankDuration = jankTime
                    jankTimeModel.jankCount = 1
                    normalJankModels[currentPage!!] = jankTimeModel
                }
                // The offset from the window start decides whether the jank also counts toward the
                // launch phase.
                recordLaunchJank(duration - lastTrackUptimeMillis, jankTime)
            }
        }
        normalJankDurations.clear()

        for ((duration, jankTime) in seriousJankDurations) {
            if (lastTrackUptimeMillis + 1 <= duration && duration < curFrameTime) {
                if (seriousJankModels.containsKey(currentPage!!)) {
                    val jankTimeModel = seriousJankModels[currentPage!!]!!
                    jankTimeModel!!.jankDuration += jankTime
                    jankTimeModel.jankCount++
                } else {
                    val jankTimeModel = JankTimeModel()
                    jankTimeModel.jankDuration = jankTime
                    jankTimeModel.jankCount = 1
                    seriousJankModels[currentPage!!] = jankTimeModel
                }
                recordLaunchJank(duration - lastTrackUptimeMillis, jankTime)
            }
        }
        seriousJankDurations.clear()

    }

    /**
     * 记录启动阶段jank数据，累计jankStatLaunchTime内发生的jank数据
     */
    private fun recordLaunchJank(deltaDuration: Long, jankTime: Long) {
        val pageDuration = pageDurations[currentPage]
        // Parsed as (known duration && duration + delta ≤ launch) || delta ≤ launch. For example,
        // with a 5000 ms launch time, a jank 3000 ms after the window start is counted through the
        // second clause alone.
        if (pageDuration != null && pageDuration + deltaDuration <= jankStatLaunchTime || deltaDuration <= jankStatLaunchTime) {
            if (launchJankModels.containsKey(currentPage)) {
                val jankTimeModel = launchJankModels[currentPage]!!
                jankTimeModel!!.jankDuration += jankTime
                jankTimeModel.jankCount++
            } else {
                val jankTimeModel = JankTimeModel()
                jankTimeModel.jankDuration = jankTime
                jankTimeModel.jankCount = 1
                launchJankModels[currentPage!!] = jankTimeModel
            }
        }
    }

    /**
     * index is the slot in the droppedFrames array, which is sized by values().size, giving 5
     * slots.
     */
    enum class DropLevel(var index: Int) {
        DROPPED_FROZEN(4),
        DROPPED_HIGH(3),
        DROPPED_MIDDLE(2),
        DROPPED_NORMAL(1),
        DROPPED_BEST(0)
    }

    override fun onDestroy(activity: Activity) {
        if (jankStats != null){
            jankStats = null
        }
        // Quitting the loopers stops both threads. Posts made afterwards, including from onPause,
        // are not run.
        fpsHandler.looper.quitSafely()
        jankHandler.looper.quitSafely()
        frameDataList.clear()
        // Nulling the pool turns later releases into no-ops and makes acquires allocate fresh
        // objects.
        framePool = null
    }

    override fun onPause(page: Activity) {
        if (jankStats != null) {
            // JankStats tracking is stopped before the report is scheduled, so no new jank is
            // recorded for the window being closed.
            jankStats!!.isTrackingEnabled = false
            ApmTracker.removeCallbacks(this)
            scheduleJankStats(page)
        }
        trackingEnabled = false
    }

    override fun onResume(activity: Activity) {
        if (jankStats != null) {
            jankStats!!.isTrackingEnabled = true
            // Starts a new tracking window. reportJankStats measures page duration from this
            // point.
            initUptimeMillis = SystemClock.uptimeMillis()
            lastTrackUptimeMillis = initUptimeMillis
            ApmTracker.addCallbacks(this)
        }
        trackingEnabled = true
    }

    override fun onPageCreated(activity: Activity) {
        pageName = activity.javaClass.name
        //获取刷新率信息
        if (null != activity.window.peekDecorView()) {
            // Frame interval and refresh rate are read only when the decor view already exists.
            // Otherwise the default 60 Hz interval of 16,666,667 ns stays.
            frameIntervalNanos = FrameRateConfig.getFrameIntervalNanos(activity)
            val frameRate2: Long = FrameRateConfig.getRefreshRate()
            var matchSupportFps = false
            if (frameRate2 == 60L || frameRate2 == 90L || frameRate2 == 120L) {
                matchSupportFps = true
            }
            // Refresh rates other than 60, 90 or 120 Hz never get a JankStats instance, so no
            // frames are tracked for them.
            if (matchSupportFps && jankStats == null) {
                jankStats = JankStats.createAndTrack(activity.window, frameListener)
            }
        }
    }

    private fun scheduleJankStats(page: Activity): Boolean {
        // Returns Handler.post's result, which is false once the looper has quit.
        return jankHandler.post {
            reportJankStats(page)
        }
    }

}
