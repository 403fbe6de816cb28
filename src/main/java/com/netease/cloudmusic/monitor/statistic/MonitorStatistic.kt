/*
 * Formats and reports log actions on one background thread. logAction submits a task that has the
 * configured processor build the message, then report either rejects it through the interceptor or
 * hands it back to the processor for upload.
 */
package com.netease.cloudmusic.monitor.statistic

import com.alibaba.fastjson.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import unnamed.Action
import unnamed.EventReporter4
import unnamed.Logger3
import unnamed.UploadConfig

/**
 * 统计准备类
 */
class MonitorStatistic(private val monitorConfiguration: UploadConfig) {

    companion object

    /**
     * A single thread, so log tasks run one at a time in the order they were submitted.
     */
    private val dispatcher: ExecutorService =
        Executors.newSingleThreadExecutor { runnable -> Thread(runnable) }

    private fun dispatch(action: Action<Unit>) {
        dispatcher.apply {
            // Once the executor is shut down, actions are dropped silently rather than passed to
            // submit.
            if (isTerminated || isShutdown) {
                // do nothing
            } else {
                submit(InvokeRunnable(action))
            }
        }
    }

    private fun report(action: String, log: String?, reporter: EventReporter4) {
        Logger3.e("MonitorStatistic", "action=$action, log=$log")
        // Only an explicit true rejects the log; a null interceptor lets it through.
        if (monitorConfiguration.uploadInterceptor?.shouldIntercept() == true) {
            reporter.reportWithExtra(action, log, "interceptor reject")
            return
        }
        // With no processor this call is skipped and the reporter is never notified.
        monitorConfiguration.processor?.setLogCallback(action, log, reporter)
    }

    fun logAction(action: String, json: JSONObject,
                  resultCallback: EventReporter4) {
        dispatch {
            val tagRecord = monitorConfiguration.processor
                ?.buildLogMessage(action, json, emptyMap())
            report(action, tagRecord, resultCallback)
        }
    }

}
