package com.netease.cloudmusic.live.hybrid.webview.webcache.logger

import android.util.Log
import com.netease.cloudmusic.live.hybrid.webview.utils.StepLogger

/**
 * Log of the web cache: [log], [logError], [logFailure] and [logException] write the local log of the load
 * workers, [sendBILog] sends one BI event with the extras the caller puts.
 */
object WebCacheLogger {
    private const val TAG = "WebCache"
    private val stepLogger = StepLogger("multiWebRes")

    fun log(tag: String, message: String) {
        Log.d(TAG, "$tag: $message")
    }

    fun logError(tag: String, message: String) {
        Log.e(TAG, "$tag: $message")
    }

    fun logFailure(tag: String, message: String) {
        Log.w(TAG, "$tag: $message")
    }

    fun logException(tag: String, message: String, throwable: Throwable) {
        Log.e(TAG, "$tag: $message", throwable)
    }

    fun sendBILog(step: String, extra: ((MutableMap<String, Any>) -> Unit)? = null) {
        stepLogger.biLog(step) { extra?.invoke(this) }
    }
}
