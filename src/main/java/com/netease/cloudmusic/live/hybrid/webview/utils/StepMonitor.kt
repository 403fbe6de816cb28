/*
 * Collects the step records of one flow and sends them to the monitor as a single log once the
 * flow ends. A start record empties the buffer, and an end record reports and empties it, but only
 * if the buffer begins with a start. When mustEnd is false, a flow that never ended is still
 * reported when the next start arrives. The monitor is looked up on first use, and a sampler for
 * monitorName is registered then if none exists.
 */
package com.netease.cloudmusic.live.hybrid.webview.utils

import com.netease.cloudmusic.monitor.Monitor
import unnamed.ExperimentRatioConfig
import unnamed.ServiceLocator
import unnamed.StepRecord

open class StepMonitor<T: StepRecord> (
    protected val monitorName: String,
    private val monitorVersion: Int = 1,
    private val mustEnd: Boolean = true
) {

    protected val monitor by lazy {
        return@lazy ServiceLocator.instance.getService(Monitor::class.java).also {
            // An existing sampler is kept, so it is registered only once per name.
            if (it.getSampler(monitorName) == null) {
                it.setSampler(monitorName, ExperimentRatioConfig("monitor#${monitorName}", "sampleRate"))
            }
        }
    }

    private val steps = mutableListOf<T>()

    fun addStep(step: T) {
        if (step.start) {
            // Without this, an unfinished flow would be dropped silently by the clear below.
            if (!mustEnd && steps.firstOrNull()?.start == true) {
                reportSteps()
            }
            steps.clear()
        }
        steps.add(step)
        // With start, a, end the three steps are reported. With a, end and no start, nothing is
        // reported and the steps stay in the buffer.
        if (step.end && steps.firstOrNull()?.start == true) {
            reportSteps()
            steps.clear()
        }
    }

    open fun reportSteps() {
        val params = mutableMapOf<String, Any?>().apply {
            val list = steps.toList()
            this["type"] = list.firstOrNull()?.type
            // Each array is sent as one string, such as "[0, 3]".
            this["codeArray"] = list.map { it.code }.toTypedArray().contentToString()
            this["reasonArray"] = list.map { it.reason }.toTypedArray().contentToString()
            this["stepArray"] = list.map { it.step }.toTypedArray().contentToString()
            this["extraArray"] = list.map { it.extra }.toTypedArray().contentToString()
            // Times are offsets from the first step. Times 1000, 1200 and 1500 give "[0, 200,
            // 500]".
            this["timeArray"] = list.map { it.time - list.first().time }.toTypedArray().contentToString()
        }
        monitor.log(monitorName, monitorVersion, params)
    }

}
