package com.netease.cloudmusic.live.hybrid.webview.webcache.logger

import com.netease.cloudmusic.live.hybrid.webview.utils.StepLogger

/**
 * Monitor steps of the multi-module web cache: uploadBI sends a step to BI, local writes it to the
 * local log.
 */
object WebCacheMonitor {
    private val stepLogger = StepLogger("multiWebResMonitor")

    fun logStep(step: String, uploadBI: Boolean, local: Boolean, extra: ((MutableMap<String, Any>) -> Unit)? = null) {
        stepLogger.debugLog(step, uploadBI, local) { extra?.invoke(this) }
    }
}
