/*
 * Logs statistic events to StatisticStubs.stub2000 after adding the effect's extra parameters, and
 * in vest builds a default app source. logJSON annotates a JSON object it is given, while log
 * first builds one from alternating key/value arguments. For matching WebView monitor events, log
 * also hands a copy to WebViewLoadReporter on a worker. Shutdown, upload and append-info calls
 * pass to the delegate unchanged.
 */
package com.netease.appservice.statistic

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.utils.AppUtils
import com.netease.live.im.session.runWorking
import java.io.Serializable
import unnamed.EffectParams
import unnamed.HeatUpVariant
import unnamed.ReportLogger
import unnamed.RoomType
import unnamed.SimilarConfigs
import unnamed.StatisticStubs
import unnamed.WebViewLoadReporter

class EffectStatistic(private val effect: EffectParams) : ReportLogger {

    private val delegate: ReportLogger = StatisticStubs.stub2000

    override fun logJSON(action: String?, json: JSONObject?) {
        // vest builds default the app source when none is set
        if (HeatUpVariant.variant==RoomType.VEST) {
            // The app source is filled only when missing or empty; with a null json the safe call
            // turns the put into a no-op.
            if (json?.getString("appsource").isNullOrEmpty()) {
                json?.put("appsource", "similar")
            }
        }
        effect.appendParams(json)
        StatisticStubs.stub2000.logJSON(action, json)
    }

    override fun shutdown() {
        delegate.shutdown()
    }

    override fun log(action: String?, vararg values: Any?) {
        val json = JSONObject()
        // Arguments pair up as key, value: with five arguments the indices are 0 and 2, so pairs
        // (0,1) and (2,3) are kept and the odd last value is dropped. No arguments give an empty
        // range.
        for (index in 0 until values.size - 1 step 2) {
            val key = values[index]
            val value = values[index + 1]
            // A pair with a null key or value is skipped; in debug builds any value type other
            // than the listed primitives and String throws at once.
            if (key != null && value != null) {
                if (AppUtils.isAppDebug()) {
                    if (value !is Long && value !is Int && value !is Double && value !is Float && value !is String && value !is Boolean)
                        throw RuntimeException("value must be long,int,double,float,String,boolean:$value")
                }
                json.put(key.toString(), value)
            }

        }

        if (HeatUpVariant.variant==RoomType.VEST) {
            if (json.getString("appsource").isNullOrEmpty()) {
                json.put("appsource", "similar")
            }
        }

        if (action == "sysdebug" && json.getString("mspm") == "WebviewMonitor") {
            val url = json.getString("pageUrl") ?: ""
            if (url.isNotEmpty()) {
                if (monitorUrls.any { url.contains(it) }) {
                    // The worker gets its own top-level copy, taken before effect.appendParams
                    // changes json on this thread.
                    val snapshot = json.clone() as JSONObject
                    runWorking {
                        WebViewLoadReporter.report(snapshot)
                    }
                }
            }
        }
        effect.appendParams(json)
        StatisticStubs.stub2000.logJSON(action, json)
    }

    override fun forceUpload() {
        delegate.forceUpload()
    }

    override fun putOtherAppendLogInfo(key: String?, value: Serializable?) {
        delegate.putOtherAppendLogInfo(key, value)
    }

    override fun removeOtherAppendLogInfo(key: String?) {
        delegate.removeOtherAppendLogInfo(key)
    }

    companion object {
        /**
         * Read from the "global#monitorUrls" config on first access only; entries that are not
         * strings are dropped. A page URL matches when it contains any entry.
         */
        val monitorUrls get() = monitorUrlsLazy.value

        private val monitorUrlsLazy = lazy {
            val arr = SimilarConfigs.get("global#monitorUrls", JSONArray())
            arr.mapNotNull {
                it as? String
            }.toSet()
        }
    }
}
