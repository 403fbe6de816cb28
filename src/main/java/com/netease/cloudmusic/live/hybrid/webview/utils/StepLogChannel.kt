package com.netease.cloudmusic.live.hybrid.webview.utils

/**
 * One named channel of step logs, written through its [stepLogger]: [biLog] always reports to BI,
 * [debugLog] follows the logger's debug switches and [sendLocalLog] only writes the local log.
 */
open class StepLogChannel(mspm: String) {
    val stepLogger = StepLogger(mspm)

    fun biLog(step: String, extra: (MutableMap<String, Any>.() -> Unit)? = null) {
        stepLogger.biLog(step, extra)
    }
}

fun StepLogChannel.debugLog(step: String, extra: (MutableMap<String, Any>.() -> Unit)? = null) {
    stepLogger.debugLog(step, extra = extra)
}

fun StepLogChannel.sendLocalLog(step: String, extra: (MutableMap<String, Any>.() -> Unit)? = null) {
    stepLogger.debugLog(step, debugUploadBI = false, debugLocal = true, extra = extra)
}
