/*
 * Re-sends a stored MessageData through a Handler with growing delays, up to three times. Callers
 * store the message with set, call retry after each failure, and call cancel to drop it and reset
 * the count; the posted runnable rebuilds a Message flagged isRetry and increments the counter.
 */
package com.netease.cloudmusic.micconnect

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import unnamed.MessageData
import unnamed.RetryableTask

@SuppressLint("NoCommentError")
class MicRetryScheduler(val handler: Handler) : RetryableTask {

    private var pendingMessage: MessageData? = null
    private var retryCount = 0

    // Returns -1 once the retry limit is reached, 0 otherwise.
    override fun retry(): Int {
        if (pendingMessage == null) {
            return 0
        }

        // retryCount rises only when the runnable sends, so repeated retry calls before it fires
        // just reschedule.
        if (retryCount < 3) {
            handler.removeCallbacks(retryRunnable)
            // Delay grows by 3000 ms per attempt: counts 0, 1 and 2 give 2000, 5000 and 8000 ms.
            handler.postDelayed(retryRunnable, 2000 + (3000 * retryCount).toLong())
            return 0
        } else {
            return -1
        }
    }

    private val retryRunnable = Runnable {
        pendingMessage?.run {
            val msg = Message()
            msg.what = what
            msg.arg1 = arg1
            msg.arg2 = arg2
            msg.data = data?.let {
                Bundle(it).apply {
                    putBoolean("isRetry", true)
                }
            } ?: Bundle().apply {
                putBoolean("isRetry", true)
            }
            msg.obj = obj

            handler.sendMessage(msg)
            retryCount++
        }
    }

    override fun set(data: MessageData?) {
        pendingMessage = data
    }

    override fun get(): MessageData? {
        return pendingMessage
    }

    override fun cancel() {
        handler.removeCallbacks(retryRunnable)
        retryCount = 0
        pendingMessage = null
    }
}
