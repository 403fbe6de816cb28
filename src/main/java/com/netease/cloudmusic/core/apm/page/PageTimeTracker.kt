/*
 * Measures page load times between start and complete calls and reports each result as a PageTime
 * event. Start times are stored in memory, keyed by oid or activity class name, or in a shared
 * preference file for the multi-process variants. All reads and writes run on one background
 * HandlerThread through postAction. Timestamps are taken on the calling thread before posting.
 * Durations over 30 seconds, and unsampled ones, are dropped. An activity lifecycle callback
 * starts default-page timing when an activity is created and attaches a window-focus listener on
 * its first resume. Going to background clears every pending start.
 */
package com.netease.cloudmusic.core.apm.page

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.apm.APMTrackerImpl
import com.netease.cloudmusic.core.iapm.page.IPageTracker
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import unnamed.ApmHelper
import unnamed.AppStateListener
import unnamed.AppStateDispatch
import unnamed.ProcessNameResolver
import unnamed.ServiceFacade

object PageTimeTracker : IPageTracker, AppStateListener {
    private val TAG = "PageTimeTracker"
    private val SP_CORE_APM_PAGE_TIME = "core_apm_page_time"
    private val APM_PAGE_TIME_THREAD = "page_time_thread"
    private val PAGE_TIME = "pageTime"

    /* 页面加载最长的上报时长 */
    private const val mMaxTime = 30 * 1000
    /**
     * Gate checked by postAction. Until startTrack sets it, every start, complete and cancel call
     * is discarded, not queued.
     */
    private var mIsEnablePageTime = false
    /**
     * Built on first use. It starts a dedicated thread whose looper runs every posted action in
     * order, so the maps and preferences are updated from one thread.
     */
    private val handler by lazy {
        HandlerThread(APM_PAGE_TIME_THREAD).run {
            start()
            Handler(looper)
        }
    }

    /* 打开一个非定义的页面的开始时间 */
    private var mActivityPageMap = ConcurrentHashMap<String, Long>()
    /* 打开一个定义的页面的开始时间 */
    private var mPageMap = ConcurrentHashMap<String, Long>()
    /**
     * Class name of the most recently resumed activity. It is reported as the page of every event,
     * whichever oid is being timed.
     */
    private var mPage = ""
    private val mActivityLifecycleCallback = ActivityLifecycleCallback()

    /**
     * Value written into launcherFlag on create. onActivityResumed compares against it to detect
     * the first resume after creation.
     */
    private var createFlag = 0x000000000001

    //应用内页面切换标记位
    private var launcherFlag = 0

    /**
     * 页面加载完成，完成页面加载的打点
     * @param oid 页面时间TAG
     */
    override fun completePage(oid: String) {
        // Read before posting, so time spent waiting in the handler queue is not added to the
        // duration.
        val time = SystemClock.uptimeMillis()
        postAction {
            val lts = mPageMap[oid]
            // No entry means the page was never started, was cancelled, was already completed, or
            // was cleared on background; nothing is reported.
            if (lts != null && lts > 0) {
                // Clamped at zero. For example, a start at 1000 and a complete at 1450 gives 450
                // ms.
                val pageStart = max(time - lts, 0)
                // Removed before reporting, so a second complete for the same oid does nothing.
                mPageMap.remove(oid)
                ApmHelper.logDebug("$TAG ${ProcessNameResolver.getProcessName()} completePage： $oid pageStart const $pageStart ms")
                if (isReport(pageStart)) {
                    pageTimeReport(oid, pageStart)
                }
            }
        }
    }

    override fun completePageWithMultiProcess(oid: String) {
        val time = SystemClock.uptimeMillis()
        postAction {
            // Start times come from the preference file rather than memory, so a start recorded by
            // another process can be completed here.
            val sp = CommonPreferenceUtils.getPreference(SP_CORE_APM_PAGE_TIME, true)
            // A default of 0 means no start was recorded.
            val lts = sp.getLong(oid, 0)
            if (lts > 0) {
                val pageStart = max(time - lts, 0)
                removeStartTime(oid)
                ApmHelper.logDebug("$TAG ${ApplicationWrapper.getInstance().getProcessName()} completePageWithMultiProcess: $oid pageStart const with multi process $pageStart ms")
                if (isReport(pageStart)) {
                    pageTimeReport(oid, pageStart)
                }
            }
        }
    }

    /**
     * 页面加载开始，记录页面加载的起点和页面唯一标识信息
     * @param oid 页面时间TAG
     */
    override fun startPage(oid: String) {
        val startTime = SystemClock.uptimeMillis()
        postAction {
            // A repeated start for the same oid overwrites the earlier time.
            mPageMap[oid] = startTime
            ApmHelper.logDebug("$TAG process:${ProcessNameResolver.getProcessName()} startPage record $oid")
        }
    }

    override fun startPageWithMultiProcess(oid: String) {
        val startTime = SystemClock.uptimeMillis()
        postAction {
            recordStartTime(oid, startTime)
            ApmHelper.logDebug("$TAG startPageWithMultiProcess oid: $oid")
        }
    }

    /**
     * 页面加载取消，取消页面加载的打点
     * @param oid 页面时间TAG
     */
    override fun cancelRecodePage(oid: String) = postAction {
        mPageMap.remove(oid)
        ApmHelper.logDebug("$TAG cancelRecodePage oid: $oid")
    }

    override fun cancelRecodePageWithMultiProcess(oid: String) = postAction {
        removeStartTime(oid)
        ApmHelper.logDebug("$TAG cancelRecodePageWithMultiProcess oid: $oid")
    }

    fun startTrack() {
        ServiceFacade.registerService(IPageTracker::class.java, this)
        // Default activity timing is wired up only when the config enables it. Otherwise only
        // direct callers of startDefaultPage feed it.
        if (APMTrackerImpl.apmConfig.pageDefaultTimeEnable) {
            APMTrackerImpl.addActivityLifecycleCallbacks(mActivityLifecycleCallback)
        }
        AppStateDispatch.register(this)
        mIsEnablePageTime = true
    }

    private fun isReport(pageStart: Long): Boolean {
        // For example, 31000 ms exceeds the 30000 ms limit and is dropped before sampling.
        if (pageStart > mMaxTime) {
            return false
        }
        return ApmHelper.shouldSample(APMTrackerImpl.apmConfig.pageTimeRate)
    }

    private fun pageTimeReport(page: String, pageTime: Long) {
        val event = HashMap<String, Any>()
        // page holds the current activity, while the timed identifier goes in pageOid.
        event["page"] = mPage
        event["type"] = "PageTime"
        event["category"] = "Perf"
        event["foreground"] = "yes"
        event["pageOid"] = page
        event[PAGE_TIME] = pageTime
        APMTrackerImpl.log(TAG, event)
    }

    private fun postAction(action: () -> Unit) {
        // Actions are dropped, not deferred, while tracking is disabled.
        if (!mIsEnablePageTime) return
        handler.post { action() }
    }

    override fun onAppForegroundWithMultiProcess() {
    }

    /**
     * 退到后台时清空所有页面的开始时间记录
     */
    override fun onAppBackgroundWithMultiProcess() = postAction {
        mPageMap.clear()
        mActivityPageMap.clear()
        val sp = CommonPreferenceUtils.getPreference(SP_CORE_APM_PAGE_TIME, true)
        // Also wipes the multi-process start times, so a start made before backgrounding is never
        // completed.
        sp.edit().clear().commit()
    }

    private fun recordStartTime(key: String, startTime: Long) {
        val sp = CommonPreferenceUtils.getPreference(SP_CORE_APM_PAGE_TIME, true)
        // commit writes synchronously, which blocks only the tracker thread.
        sp.edit().putLong(key, startTime).commit()
    }

    private fun removeStartTime(key: String) {
        val sp = CommonPreferenceUtils.getPreference(SP_CORE_APM_PAGE_TIME, true)
        sp.edit().remove(key).commit()
    }

    fun startDefaultPage(activityName: String) {
        val startTime = SystemClock.uptimeMillis()
        postAction {
            // A re-created activity with the same class name replaces the earlier start time.
            mActivityPageMap[activityName] = startTime
            ApmHelper.logDebug("$TAG startDefaultPage activityName: $activityName")
        }
    }

    fun completeDefaultPage(activityName: String) {
        val time = SystemClock.uptimeMillis()
        postAction {
            val lts = mActivityPageMap[activityName]
            if (lts != null && lts > 0) {
                val pageStart = max(time - lts, 0)
                mActivityPageMap.remove(activityName)
                // Unlike completePage, the debug log is written only when the event is actually
                // reported.
                if (isReport(pageStart)) {
                    pageTimeReport(activityName, pageStart)
                    ApmHelper.logDebug("$TAG completeDefaultPage oid: $activityName")
                }
            }
        }
    }


    /**
     * 监听Activity生命周期，记录默认页面（Activity）的加载时长
     */
    private class ActivityLifecycleCallback : Application.ActivityLifecycleCallbacks {
        //不需要处理的回调交给空实现的代理
        private val delegate = Proxy.newProxyInstance(Application.ActivityLifecycleCallbacks::class.java.classLoader, arrayOf(Application.ActivityLifecycleCallbacks::class.java), NoOpInvocationHandler) as Application.ActivityLifecycleCallbacks

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Marks this as a fresh creation for the next onActivityResumed.
            launcherFlag = createFlag
            startDefaultPage(activity.javaClass.name)
        }

        override fun onActivityResumed(activity: Activity) {
            mPage = activity.javaClass.name
            // True only if no pause or stop came between create and this resume, so resuming an
            // existing activity attaches no listener.
            if (launcherFlag == createFlag) {
                val listener = ActivityFocusListener(activity)
                activity.window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(listener)
                // An activity finishing during its first resume will never finish loading. Its
                // pending start is removed on the tracker thread and the listener is detached.
                if (activity.isFinishing) {
                    val name = activity.javaClass.name
                    postAction { mActivityPageMap.remove(name) }
                    activity.window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(
                        listener
                    )
                }
            }
            // Reset so that later resumes of this or any other activity skip listener setup.
            launcherFlag = 0

        }

        /**
         * Callbacks that need no handling are forwarded to the no-op proxy.
         */
        override fun onActivityDestroyed(activity: Activity) = delegate.onActivityDestroyed(activity)
        override fun onActivityPaused(activity: Activity) {
            // A pause before resume cancels first-resume handling.
            launcherFlag = 0
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
            delegate.onActivitySaveInstanceState(activity, outState)

        override fun onActivityStarted(activity: Activity) = delegate.onActivityStarted(activity)
        /**
         * A stop also cancels first-resume handling.
         */
        override fun onActivityStopped(activity: Activity) {
            launcherFlag = 0
        }
    }
}
