/*
 * Keeps a repeating heartbeat request going while the user is logged in and the app is in the
 * foreground. startOnlineReport registers an app-ground listener once. Coming to the foreground
 * posts HeartBeatTask on the main-thread handler, and going to the background removes it. Each run
 * sends one request and, once it succeeds or fails, logs the result to the monitor and reposts
 * itself after the server's gap or a ten-second retry. Three atomic flags are shared across these
 * paths: started, refreshing for a request in flight, and inBackground to block reposting.
 */
package com.netease.bae.user.online

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Observer
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.monitor.Monitor
import com.netease.live.im.session.runWorking
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ApmSettings
import unnamed.DataEventType
import unnamed.ExperimentRatioConfig
import unnamed.Resource
import unnamed.ServiceFacade
import unnamed.ServiceLocator

object OnlineReportManager {

    /**
     * Every post, repost and removal of heartBeatTask goes through this main-looper handler, so
     * the task runs on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    private val started = AtomicBoolean(false)

    /**
     * Set while a heartbeat request is in flight. It is cleared once the response arrives.
     */
    private val refreshing = AtomicBoolean(false)

    private val inBackground = AtomicBoolean(false)

    private val repository = OnlineReportRepository()

    /**
     * There is one shared instance, so removeCallbacks matches every post of it.
     */
    val heartBeatTask: Runnable = HeartBeatTask()

    private class AppGroundListener : unnamed.AppGroundListener {
        override fun onAppForeground(activity: Activity?) {
            inBackground.set(false)
            // While a request is in flight, its response reposts the task, so posting here is
            // skipped.
            if (!refreshing.get()) {
                handler.removeCallbacks(heartBeatTask)
                startIfLoggedIn()
            }
        }

        override fun onAppBackground(activity: Activity?) {
            // A response arriving after this does not repost the task.
            inBackground.set(true)
            stopHeartBeat()
        }
    }

    private class HeartBeatTask : Runnable {

        // Reports the outcome of a finished heartbeat request to the monitor.
        private fun reportMonitor(res: Resource<Long, OnlineReportMeta>) {
            // Only terminal statuses are logged; any other status returns without a record.
            if (res.status != DataEventType.SUCCESS && res.status != DataEventType.ERROR) {
                return
            }
            val monitor = ServiceFacade.get(Monitor::class.java)
            if (monitor != null) {
                if (monitor.getSampler("heartBeat") == null) {
                    monitor.setSampler("heartBeat", ExperimentRatioConfig("monitor#heartBeat", "2", "sampleRate"))
                }
                // param2 holds the elapsedRealtime sent with the request, so duration is the
                // round-trip time: sent at 5000 and answered at 5300 gives 300 ms.
                monitor.log(
                    "heartBeat", 2, mapOf(
                        "success" to (res.status == DataEventType.SUCCESS),
                        "code" to res.code,
                        "error" to (res.error?.message ?: ""),
                        "time" to (res.param2 ?: 0L),
                        "duration" to (SystemClock.elapsedRealtime() - (res.param2 ?: 0L)),
                        "enableCronet" to ApmSettings.isCronetEnabled(),
                        "enableEnd2EndLog" to ApmSettings.isEnd2EndLogEnabled(),
                        "enableQuic" to ApmSettings.isQuicEnabled(),
                        "enableCdn" to ApmSettings.isCdnEnabled(),
                        "appType" to ApmSettings.appType().toString(),
                    )
                )
            }
        }

        override fun run() {
            // A second post while a request is in flight returns here, so onLogin or a foreground
            // switch cannot start two requests.
            if (!refreshing.compareAndSet(false, true)) {
                return
            }
            repository.heartBeat(SystemClock.elapsedRealtime())
                .observeForeverOnce(
                    Observer { res ->
                        runWorking {
                            reportMonitor(res)
                        }
                        when (res.status) {
                            DataEventType.SUCCESS -> {
                                // The server gap is in seconds: a gap of 30 reposts after 30000
                                // ms, and missing data means 10 seconds.
                                val delay = res.data?.gap ?: 10
                                refreshing.set(false)
                                if (!inBackground.get()) {
                                    handler.postDelayed(heartBeatTask, delay * 1000L)
                                }
                            }

                            DataEventType.ERROR -> {
                                refreshing.set(false)
                                if (!inBackground.get()) {
                                    handler.postDelayed(heartBeatTask, 10L * 1000L)
                                }
                            }

                            else -> {}
                        }
                    },
                )
        }
    }

    fun startOnlineReport() {
        // Later calls return here, so the listener is added only once.
        if (!started.compareAndSet(false, true)) {
            return
        }
        ServiceLocator.instance.getService(IAppGroundManager::class.java)
            .addAppGroundListener(AppGroundListener())
    }

    fun startIfLoggedIn() {
        if (!Session.instance.isLoggedIn()) {
            return
        }
        handler.post(heartBeatTask)
    }

    fun onLogin() {
        startIfLoggedIn()
    }

    /**
     * This only removes a pending post. A request already in flight still reposts the task on its
     * response unless the app is in the background.
     */
    fun cancelHeartBeat() {
        handler.removeCallbacks(heartBeatTask)
    }

    fun stopHeartBeat() {
        handler.removeCallbacks(heartBeatTask)
    }
}
