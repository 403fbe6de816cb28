/*
 * Collects Timber log calls into a shared pending list and sends them out in batches. The first
 * call after a drain posts a delayed message to a dedicated handler thread. That thread's callback
 * takes a copy of the list, clears it and resets the scheduling flag, so every call in the next
 * three seconds joins the same batch.
 */
package com.netease.live.im.recall.logcommand

import android.os.HandlerThread
import com.netease.cloudmusic.utils.AppUtils
import timber.log.Timber
import unnamed.LogConfig
import unnamed.LogItem2
import unnamed.RecallLogHandler

class LogFileTree(private val logConfig: LogConfig) : Timber.Tree() {

    companion object {
        /**
         * Outside debug builds, entries with exactly these tags are dropped before any item is
         * built.
         */
        private val IGNORED_TAGS = listOf("wxddd", "wxdddq")
    }

    private val flushHandler: RecallLogHandler
    private val pendingItems = mutableListOf<LogItem2>()
    @Volatile
    private var flushScheduled = false

    init {
        val thread = HandlerThread("LogFileTree").apply { start() }
        // 取出并清空待写入的日志，同时允许下一次调度
        flushHandler = RecallLogHandler(thread.looper) {
            synchronized(pendingItems) {
                val flushed = pendingItems.toList()
                // The flag is reset inside the same lock as the snapshot, so an item added after
                // the drain schedules a new delayed message.
                flushScheduled = false
                pendingItems.clear()
                flushed
            }
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val debug = AppUtils.isAppDebug()
        if (!debug && tag?.let { IGNORED_TAGS.contains(tag) } == true) {
            return
        }
        val thread = Thread.currentThread()
        val logItem = LogItem2(
            logConfig,
            threadId = thread.id,
            threadName = thread.name,
            priority = priority,
            tag = tag,
            message = message,
            throwable = t,
            timestamp = System.currentTimeMillis(),
        )
        synchronized(pendingItems) {
            pendingItems.add(logItem)
        }
        if (flushScheduled.not()) {
            // The message uses what 1 and a 3000 ms delay, and items keep piling up in
            // pendingItems until the callback runs.
            flushHandler.sendEmptyMessageDelayed(1, 3000)
            flushScheduled = true
        }
    }
}
