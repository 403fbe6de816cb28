package unnamed

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

/**
 * logJSON goes to jsonLogger(); every other call goes to defaultLogger().
 */
class DelegatingLogger : StatisticLogger {
    private val delegate: StatisticLogger = StatisticStubs.defaultLogger()

    override fun logJSON(tag: String, jsonObject: JSONObject?) {
        // For the VEST variant, appsource is set to "similar" only when missing or empty. A null
        // object passes through unchanged.
        when (HeatUpVariant.variant) {
            RoomType.VEST -> {
                jsonObject?.let {
                    val s = it.getString("appsource")
                    if (s.isNullOrEmpty()) {
                        it["appsource"] = "similar"
                    }
                }
            }
            else -> {
            }
        }
        StatisticStubs.jsonLogger().logJSON(tag, jsonObject)
    }

    override fun forceUpload() {
        delegate.forceUpload()
    }

    override fun log(format: String, vararg args: Any?) {
        delegate.log(format, *args)
    }

    override fun putOtherAppendLogInfo(key: String, obj: Serializable) {
        delegate.putOtherAppendLogInfo(key, obj)
    }

    override fun removeOtherAppendLogInfo(key: String) {
        delegate.removeOtherAppendLogInfo(key)
    }

    override fun shutdown() {
        delegate.shutdown()
    }
}
