/*
 * Logs under the tag nimLogin. Debug builds write to logcat. Other builds send each line to the
 * IStatistic dev report and to the INBLog service. Both services are looked up when the companion
 * loads, and log looks them up again while either is null. A sink that is still missing drops the
 * line.
 */
package unnamed

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.nim.INBLog
import com.netease.cloudmusic.utils.AppUtils

class NimLogger {

    companion object {
        private var statistic = ServiceLocator.instance.getService(IStatistic::class.java)
        private var nimLog = ServiceLocator.instance.getService(INBLog::class.java)


        /**
         * bd is invoked only in debug builds, where it attaches a throwable to the logcat line;
         * release builds ignore it.
         */
        fun log(log : String,  bd: (() -> Throwable?)? = null){
            if (AppUtils.isAppDebug()) {
                Log.d("nimLogin",log,bd?.invoke())
            } else {
                if(statistic == null){
                    statistic = ServiceLocator.instance.getService(IStatistic::class.java)
                }
                statistic?.logDevBI("nimLogin","log",log)
                if(nimLog == null){
                    nimLog = ServiceLocator.instance.getService(INBLog::class.java)
                }
                nimLog?.log(log)
            }
        }

        fun info(log: String) = log(log)

        /**
         * Debug lines go to logcat only; they are not reported.
         */
        fun debug(log: String) {
            Log.d("nimLogin", log)
        }

        /**
         * In release builds errors take the same path as log, with nothing marking them as errors.
         */
        fun error(log: String, bd: (() -> Throwable?)? = null) {
            if (AppUtils.isAppDebug()) {
                Log.e("nimLogin", log, bd?.invoke())
            } else {
                log(log, bd)
            }
        }

        fun logError(log: String, bd: (() -> Throwable?)? = null) = error(log, bd)

        /**
         * bd gives a Throwable made at the call, so the line carries the caller's stack.
         */
        fun logStack(log: String, bd: (() -> Throwable?)? = null) = log(log, bd)

        /**
         * Runs in every build, and the statistic service is not looked up again here, so a null
         * one skips the JSON report.
         */
        fun logJson(tag : String,jsonObject: JSONObject){
            statistic?.logJSON(tag,jsonObject)
            if(nimLog == null){
                nimLog = ServiceLocator.instance.getService(INBLog::class.java)
            }
            nimLog?.log(jsonObject.toString())
        }

    }
}
