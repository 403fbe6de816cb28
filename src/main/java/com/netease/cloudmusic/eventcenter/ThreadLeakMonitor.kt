package com.netease.cloudmusic.eventcenter

import java.util.concurrent.Executors

/**
 * The one background thread on which the event center sends its cross-process broadcasts, so
 * they leave in the order they were posted.
 */
object ThreadLeakMonitor {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "EventCenter-broadcast").apply { isDaemon = true } }

    @JvmStatic
    fun runInBackground(block: () -> Unit) {
        executor.execute { block() }
    }
}
