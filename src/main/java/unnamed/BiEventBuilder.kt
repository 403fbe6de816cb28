/*
 * Collects string parameters through chained putParam calls, then send logs them as one developer
 * BI event through the IStatistic service.
 */
package unnamed

import androidx.collection.ArrayMap
import com.netease.cloudmusic.core.statistic.IStatistic

open class BiEventBuilder (private val mspm: String, private var key: String) {
    private val params: MutableMap<String, String> = ArrayMap()

    fun send() {
        if (key.isNotEmpty()) {
            val list: MutableList<String> = java.util.ArrayList()
            // Entries are flattened into alternating names and values, so {a=1, b=2} becomes [a,
            // 1, b, 2]. The call below uses the key field, not this loop variable.
            for ((key, value) in params) {
                list.add(key)
                list.add(value)
            }
            val array = list.toTypedArray()
            ServiceFacade.getService(IStatistic::class.java)
                .logDevBI(mspm, "key", key, *array)
        }
    }

    fun putParam(key: String, value: Any?): BiEventBuilder {
        // A null value is stored as the text "null", and a repeated key overwrites the earlier
        // value.
        params[key] = value.toString()
        return this
    }
}
