/*
 * Collects string parameters and logs them as one event through IStatistic under mspm and
 * eventKey; putParam returns this so calls can be chained.
 */
package unnamed

import androidx.collection.ArrayMap
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.utils.ToastHelper

open class StatisticLogger(private val mspm: String, private var eventKey: String) {

    private val params: MutableMap<String, String> = ArrayMap<String, String>()

    fun logEvent() {
        // With an empty key the event is not logged, and a toast is shown instead.
        if (eventKey.isEmpty()) {
            ToastHelper.showToast("error online statistic with empty key")
        } else {
            // Flattens the map into alternating keys and values: {a=1, b=2} becomes [a, 1, b, 2],
            // which is spread as varargs.
            val list = ArrayList<String>()
            for ((key, value1) in params) {
                list.add(key)
                list.add(value1)
            }
            val kv = list.toTypedArray()
            val statistic = ServiceLocator.getService(
                IStatistic::class.java
            )
            statistic.logDevBI(mspm, "key", eventKey, *kv)
        }
    }

    fun putParam(name: String, value: Any?): StatisticLogger {
        // A null value is stored as the string "null".
        params[name] = value.toString()
        return this
    }

}
