/*
 * Records a named step for the page whose mspm was given, sending it to the BI log, to a local
 * Timber debug line, or to both. Each call decides the two switches from the constructor lambdas,
 * so they can change while the app runs. One optional extra-fields lambda fills both outputs.
 */
package com.netease.cloudmusic.live.hybrid.webview.utils

import com.alibaba.fastjson.JSONObject
import timber.log.Timber
import unnamed.BILogEvent

class StepLogger(
    private val mspm: String,
    private val debugUploadBI: () -> Boolean = { false },
    private val debugLocal: () -> Boolean = { true },
) {

    // The defaults call the lambdas again on every call, and a caller can override either switch
    // for a single step.
    fun debugLog(
        step: String,
        debugUploadBI: Boolean = this.debugUploadBI(),
        debugLocal: Boolean = this.debugLocal(),
        extra: (MutableMap<String, Any>.() -> Unit)? = null
    ) {
        if (debugUploadBI) {
            biLog(step, extra)
        }
        if (debugLocal) {
            Timber.tag("StepLogger").d(JSONObject().apply {
                this["mspm"] = mspm
                this["step"] = step
                // Extra runs after mspm and step are set, so it can overwrite them in the local
                // line.
                extra?.invoke(this)
            }.toString())
        }
    }

    fun biLog(step: String, extra: (MutableMap<String, Any>.() -> Unit)? = null) {
        // The interceptor gets the event's parameter map with step already set, and extra then
        // adds its own fields to it.
        BILogEvent.instance().doBILog(interceptor = {
            it["step"] = step
            @Suppress("UNCHECKED_CAST")
            extra?.invoke(it as MutableMap<String, Any>)
        }) {
            it.setMspm(mspm)
        }
    }
}
