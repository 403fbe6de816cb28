package com.netease.cloudmusic.core.apm.fps

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.netease.cloudmusic.core.apm.APMTrackerImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * Gives each activity its own FpsMonitor and hands it the activity's page lifecycle.
 */
object FPSDispatcher {

    /**
     * Extra report fields per page oid, added to that page's frame reports.
     */
    val mExtraMap = ConcurrentHashMap<String, Any>()

    private val monitors = HashMap<Activity, FpsMonitor>()

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            // The window's decor view exists by now, which the monitor needs for the refresh rate.
            if (!monitors.containsKey(activity)) {
                val monitor = FpsMonitor()
                monitors[activity] = monitor
                monitor.onPageCreated(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            monitors[activity]?.onResume(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            monitors[activity]?.onPause(activity)
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            monitors.remove(activity)?.onDestroy(activity)
        }
    }

    fun startTrack() {
        APMTrackerImpl.addActivityLifecycleCallbacks(lifecycleCallbacks)
    }
}
