/*
 * Sets up and reaches the app's statistic logging. init must run first: it prepares the setup and
 * registers an EffectStatistic that carries the effect parameters. It then caches the resulting
 * IStatistic, publishes a "statistic" LogWriter and installs a BI event reporter, and both write
 * through that cached instance. Other helpers log through a fresh service lookup instead. The
 * directory getters return paths under the app's files directory and create them when needed.
 */
package com.netease.appservice.statistic

import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.core.statistic.IStatisticStubService
import com.netease.cloudmusic.core.statistic.StatisticInstaller
import com.netease.cloudmusic.core.statistic.StatisticSetup
import com.netease.cloudmusic.log.auto.processor.external.ExtraLogInfo
import com.netease.cloudmusic.utils.AppUtils
import java.io.File
import unnamed.BILogEvent
import unnamed.DelegatingLogger
import unnamed.EffectParams
import unnamed.EventReporter
import unnamed.LogWriter
import unnamed.Logger3
import unnamed.PreferenceProvider
import unnamed.ServiceFacade
import unnamed.ServiceLocator

class StatisticHolder {

    companion object StatisticHelper {

        private var statistic: IStatistic? = null

        private fun buildJson(vararg values: Any?): JSONObject {
            val result = JSONObject()
            // Pairs arguments the same way as EffectStatistic.log: a trailing odd argument is
            // ignored, and a pair with a null key or value is left out. Unlike that method, it
            // makes no type check.
            for (index in 0 until values.size - 1 step 2) {
                val key = values[index]
                val value = values[index + 1]
                if (key != null && value != null) {
                    result[key.toString()] = value
                }

            }
            return result
        }

        fun init(effect: EffectParams) {
            StatisticSetup.prepare()
            ServiceFacade.getService(IStatisticStubService::class.java)
            StatisticInstaller.register(EffectStatistic(effect), tapLogTypeFile = DelegatingLogger())
            // The LogWriter and event reporter below both read this cached instance through
            // getStatistic, and a null action becomes an empty string.
            setStatistic(ServiceFacade.getService(IStatistic::class.java))
            ServiceFacade.putNamedService("statistic", object : LogWriter {
                override fun log(action: String?, vararg values: Any?) = run {
                    getStatistic()?.log(action ?: "", *values)
                    Unit
                }
            })
            // The second argument is true only in debug builds where the "statisticLogEnable"
            // preference, default true, holds.
            BILogEvent.init(object : EventReporter {
                override fun reportEvent(
                    action: String,
                    json: JSONObject,
                    realTime: Boolean
                ) {
                    // Copies every extra log entry into the event, overwriting any event key with
                    // the same name.
                    val it = ExtraLogInfo.getInstance().extraLogInfo.entries.iterator()
                    while (it.hasNext()) {
                        val (key, value) = it.next()
                        json[key] = value
                    }

                    // A real-time event takes its mspm from the JSON, empty when it is missing or
                    // not a string, and is uploaded at once.
                    if (realTime) {
                        val mspm = json["mspm"] as? String ?: ""
                        getStatistic()?.logJSONRealTime(action, mspm, json)
                        getStatistic()?.forceUpload()
                    } else {
                        getStatistic()?.logJSON(action, json)
                    }
                }

            }, AppUtils.isAppDebug() && PreferenceProvider.get("statisticLogEnable", true))
        }

        fun registerLogEvent() {
            BILogEvent.init(object : EventReporter {
                override fun reportEvent(
                    action: String,
                    json: JSONObject,
                    realTime: Boolean
                ) {
                    // Unlike init's reporter, this one adds no extra log info and does no
                    // real-time upload. It warns when no statistic has been cached.
                    getStatistic()?.logJSON(action, json)
                        ?: Logger3.warn("StatisticUtils", "null iStatistic, waiting permission ?")
                }

            }, AppUtils.isAppDebug() && PreferenceProvider.get("statisticLogEnable", true))
        }

        fun getStatistic(): IStatistic? {
            return statistic
        }

        fun setStatistic(statistic: IStatistic?) {
            this.statistic = statistic
        }

        fun logJSON(action: String, json: JSONObject) {
            // Looks up IStatistic afresh rather than using the cached value, and does nothing when
            // the lookup returns null.
            ServiceFacade.getService(IStatistic::class.java)?.logJSON(action, json)
        }

        fun log(action: String, vararg values: Any?) {
            logJSON(action, buildJson(*values))
        }

        fun logWithMspm2(action: String, mspm: String, vararg values: Any?) {
            ServiceLocator.getService(IStatistic::class.java)
                .logWithMspm(action, mspm, *values)
        }

        fun getMamStatisticDir() =
            (ApplicationWrapper.getInstance().filesDir.absolutePath + File.separator + "MAMStatistic")
                .also { ensureDirectory(it) }

        fun getStatMonitorDir() =
            (ApplicationWrapper.getInstance().filesDir.absolutePath + File.separator + "statMonitor")
                .also { ensureDirectory(it) }

        fun getStatRealtimeDir() =
            (ApplicationWrapper.getInstance().filesDir.absolutePath + File.separator + "statRealtime")
                .also { ensureDirectory(it) }

        fun getStatisticDir() =
            (ApplicationWrapper.getInstance().filesDir.absolutePath + File.separator + "Statistic")
                .also { ensureDirectory(it) }

        /**
         * A plain file at the path is deleted, then any missing directories are created. Returns
         * true when the directory already existed, otherwise the result of mkdirs. For example, a
         * regular file named "Statistic" is removed and the result is whether mkdirs succeeded.
         */
        fun ensureDirectory(dir: String): Boolean = File(dir).run {
            if (!isDirectory) {
                delete()
            }
            if (!exists()) {
                mkdirs()
            } else true
        }

        fun forceUpload() {
            ServiceFacade.getService(IStatistic::class.java)?.forceUpload()
        }
    }
}
