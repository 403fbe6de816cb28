/*
 * Starts KOOM's thread leak monitor at most once per threadLeakPeriod and reports each leaked
 * thread as a MemoryException event. start compares uptime with LeakTimeStore.lastLeakTime and
 * records the new time. On the first run it registers a ThreadMonitorConfig; after that it only
 * swaps in a fresh listener. In both cases it then starts tracking asynchronously. LeakListener
 * turns every ThreadLeakRecord into its own event map and logs it under ThreadLeakInitTask.
 */
package com.netease.cloudmusic.core.apm.oom

import android.os.SystemClock
import com.kwai.koom.base.MonitorManager
import com.kwai.performance.overhead.thread.monitor.ThreadLeakRecord
import com.kwai.performance.overhead.thread.monitor.ThreadMonitor
import com.netease.cloudmusic.core.apm.APMTrackerImpl
import com.netease.cloudmusic.core.apm.base.ApmTracker
import com.netease.cloudmusic.core.apm.model.ApmConfig
import unnamed.ApmHelper
import unnamed.LeakTimeStore
import unnamed.ProcessNameResolver
import unnamed.ThreadLeakListener
import unnamed.ThreadMonitorConfig

object ThreadLeakMonitor {

    fun start(apmConfig: ApmConfig) {
        // Uptime stops during deep sleep and restarts at zero on reboot. For example, with a
        // period of 600000, a last time of 100000 and a current time of 650000, the gap is 550000,
        // so the call does nothing.
        val systemUptime = SystemClock.uptimeMillis()
        if (systemUptime - LeakTimeStore.lastLeakTime >= apmConfig.threadLeakPeriod) {
            // The time is stored before tracking starts, so another call within the period is
            // skipped.
            LeakTimeStore.lastLeakTime = systemUptime
            val listener = LeakListener()
            // The config is added only once. Later calls replace the listener on the monitor that
            // is already running.
            if (!ThreadMonitor.isInitialized()) {
                MonitorManager.addMonitorConfig(
                    ThreadMonitorConfig.Builder()
                        .setIntervals(apmConfig.threadLoopInterval, apmConfig.threadLeakDelay)
                        .setListener(listener)
                        .build()
                )
            } else {
                ThreadMonitor.setListener(listener)
            }
            ThreadMonitor.startTrackAsync()
            ApmHelper.logDebug("thread LeakMonitor start")
        }
    }

    class LeakListener : ThreadLeakListener {
        override fun onLeaksDetected(leaks: List<ThreadLeakRecord>) {
            ApmHelper.logDebug("ThreadLeakInitTask " + ProcessNameResolver.getProcessName() + "  leakSize:" + leaks.size)
            // Each record produces a separate event, and its toString output is used as the stack
            // trace text.
            leaks.forEach {
                val data: MutableMap<String, Any> = HashMap()
                data["type"] = "MemoryException"
                data["leakType"] = "ThreadLeak"
                data["category"] = "Error"
                data["page"] = ApmHelper.prefs
                    .getString("apm_current_activity", "") ?: ""
                data["pageOid"] = ApmTracker.getCurrentOid()
                data["language"] = "Native"
                data["sampleRate"] = APMTrackerImpl.mUserSampleRate
                data["processName"] = ProcessNameResolver.getProcessName()
                data["foreground"] =
                    ApmHelper.prefs.getBoolean(
                        "apm_current_foreground",
                        true
                    )
                data["stackTrace"] = "ThreadLeak:\nleakObject: thread_leak\n$it"
                // A thread record carries no class name, so a fixed leak object label is used.
                data["leakObject"] = "thread_leak"
                APMTrackerImpl.log("ThreadLeakInitTask", data)
                ApmHelper.logDebug("ThreadLeak: $it")
            }
        }

        override fun onError(msg: String) {
            ApmHelper.logDebug("ThreadLeakInitTask$msg")
        }

    }

}
