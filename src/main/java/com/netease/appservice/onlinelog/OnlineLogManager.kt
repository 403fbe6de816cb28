/*
 * Keeps one body-level network log client that writes to the module log and switches it on or off
 * from a remote config flag on its own background thread. scheduleRefresh starts or restarts a
 * task on that thread's handler. Each run reads the flag, sets the client's level and registers or
 * unregisters the IM observers to match. The thread and the client are created lazily, so neither
 * exists until first touched.
 */
package com.netease.appservice.onlinelog

import android.os.Handler
import android.os.HandlerThread
import com.netease.cloudmusic.corelog.LogWrapper
import okhttp3.HttpUrl
import unnamed.BILogClient4
import unnamed.SimilarConfigs
import unnamed.TextLogger2
import unnamed.UrlMatcher

object OnlineLogManager {

    /**
     * Starts true and holds the last flag value read; only refreshTask writes it.
     */
    private var isLogStatus: Boolean = true

    private val handlerLazy = lazy {
        HandlerThread("OnlineLogMgr").let {
            it.start()
            Handler(it.looper)
        }
    }

    private val clientLazy = lazy {
        BILogClient4().apply {
            filter = object : UrlMatcher {
                override fun matches(url: HttpUrl): Boolean {
                    return false
                }
            }
            setLevel(BILogClient4.LogLevel.BODY)
            setLogger(object : TextLogger2 {
                override fun log(tag: String, msg: String) {
                    LogWrapper.writeModuleLog(tag, msg, "new_network_log")
                }
            })
        }
    }

    val client: BILogClient4 by clientLazy

    private val handler by handlerLazy

    // Re-reads the online log switch and schedules itself again every minute.
    private val refreshTask: Runnable = object : Runnable {
        override fun run() {
            isLogStatus =
                SimilarConfigs.instance.getConfig("global#online_log_switch", false)
            if (isLogStatus) {
                client.setLevel(BILogClient4.LogLevel.BODY)
                LogWrapper.registerImObservers()
            } else {
                client.setLevel(BILogClient4.LogLevel.NONE)
                LogWrapper.unregisterImObservers()
            }
            handler.postDelayed(this, 60000)
        }
    }

    fun scheduleRefresh() {
        // Removing any pending run before posting keeps a single refresh loop alive, so repeated
        // calls restart the cycle instead of stacking a second one.
        handler.removeCallbacks(refreshTask)
        handler.post(refreshTask)
    }
}
