/*
 * Sends statistic events straight to a reporting hook instead of queuing them. log flattens
 * key/value arguments into a JSON object, and logJSON hands that object to a single worker thread.
 * There the hook formats the event and forwardLog reports it, unless the configured store says
 * reporting is blocked. The upload, shutdown and extra-info calls do nothing.
 */
package com.netease.cloudmusic.core.statistic

import com.alibaba.fastjson.JSONObject
import java.io.Serializable
import java.util.concurrent.Executors
import unnamed.Logger3
import unnamed.ParseConfig
import unnamed.ReportLogger

/**
 * 实时日志打点实现，不包括缓存队列
 */
class RealTimeStatistic(private val forwardConfiguration: ParseConfig) : ReportLogger {

    /**
     * One thread, so events are parsed and reported in the order they were submitted, away from
     * the caller's thread.
     */
    private val dispatcher = Executors.newSingleThreadExecutor(RealTimeThreadFactory)

    init {
        StatisticUtils.checkNotNull(forwardConfiguration.hook, "forwardConfiguration.callback == null")
    }

    private fun submitTask(task: () -> Unit) {
        // Once the executor is shut down, new events are silently dropped.
        if (!dispatcher.isTerminated && !dispatcher.isShutdown) {
            dispatcher.submit(Runnable(task))
        }
    }

    private fun forwardLog(action: String, log: String) {
        Logger3.e("RealTimeStatistic", "action=" + action + ", log=" + log)
        // A null store counts as not blocked, so the event is still reported.
        if (forwardConfiguration.store?.isBlocked() == true) {
            return
        }
        forwardConfiguration.hook.report(action, log)
    }

    override fun putOtherAppendLogInfo(key: String, value: Serializable) {
    }

    override fun removeOtherAppendLogInfo(key: String) {
    }

    override fun log(action: String, vararg values: Any) {
        val json = JSONObject()
        // Arguments are read as key, value pairs. For example ("id", 5, "src", null, "x") gives
        // {"id":5}: the pair with a null value is skipped and the unpaired "x" is ignored. An
        // empty or one-element list yields an empty object.
        for (i in 0 until values.size - 1 step 2) {
            val k = values[i]
            val v = values[i + 1]
            if (k != null && v != null) {
                json[k.toString()] = v
            }
        }
        this.logJSON(action, json)
    }

    override fun logJSON(action: String, json: JSONObject) {
        submitTask {
            val log = forwardConfiguration.hook.parse(action, json, emptyMap())
            forwardLog(action, log)
        }
    }

    override fun forceUpload() {
        // ignore
    }

    override fun shutdown() {
        // ignore
    }
}
