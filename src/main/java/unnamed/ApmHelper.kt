/*
 * Shared APM helpers in one singleton: the metric type names, the application reference, a lazily
 * opened preference store, debug-only logging, JSON filling and sampling. Errors go through
 * handleError, which throws in debug builds and only prints the stack trace otherwise. As a
 * result, bad input stops the app during development but not in release.
 */
package unnamed

import android.app.Application
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.core.apm.base.ApmPreferences
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.ext.SharedPreferencesExt
import java.util.Random

object ApmHelper {
    val metricTypes = arrayListOf(
        "Fluency",
        "Jank",
        "JankStat",
        "PageTime",
        "MemoryInfo",
        "ThreadInfo",
        "BigImage",
        "MemoryException",
        "ImageLoadInfo",
    )
    var application: Application? = null
    private val random = Random()

    fun logDebug(logcat: Any) {
        if (AppUtils.isAppDebug()) {
            // Logs only in debug builds, prefixing the current thread's description to the
            // message.
            Log.e("APM_Log", Thread.currentThread().toString() + logcat)
        }
    }

    val prefs: SharedPreferencesExt by lazy {
        ApmPreferences.getPreferences("core_apm") as SharedPreferencesExt
    }

    fun putPref(key: String, value: String) {
        prefs.edit().putString(key, value).commit()
    }

    private fun isNumber(value: Any) = value is Byte || value is Short || value is Int || value is Long
            || value is Double || value is Float

    private fun isBoolean(value: Any) = value is Boolean

    private fun isString(value: Any) = value is String

    fun handleError(e: RuntimeException?) {
        if (e == null)
            return
        if (AppUtils.isAppDebug()) {
            throw e;
        }
        e.printStackTrace()
    }

    /**
     * Skips entries with an empty key or a null value. Strings, booleans and the six numeric types
     * are copied, with keyPrefix prepended when it is non-empty: prefix "m_" and key "cpu" gives
     * "m_cpu". Any other value type goes to handleError.
     */
    fun fillJson(json: JSONObject, map: Map<String, Any?>, keyPrefix: String?) {
        if (map.isEmpty()) return
        map.forEach { (key, value) ->
            if (TextUtils.isEmpty(key) || value == null) {
                return@forEach
            } else if (isString(value) || isBoolean(value) || isNumber(value)) {
                if (TextUtils.isEmpty(keyPrefix)) {
                    json.put(key, value)
                } else {
                    json.put(keyPrefix + key, value)
                }
            } else {
                handleError(IllegalArgumentException("illegal json value type, $key -> $value of ${value::class.java}"))
            }
        }
    }

    /**
     * typeRate is a percentage. 25 becomes 0.25 and passes roughly a quarter of calls, 0 or less
     * never samples, and 100 or more always does.
     */
    fun shouldSample(typeRate: Int): Boolean {
        val rate = typeRate * 0.01
        if (rate <= 0) return false
        if (rate >= 1) return true
        return random.nextDouble() <= rate
    }
}
