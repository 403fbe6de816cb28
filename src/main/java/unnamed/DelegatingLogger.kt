/*
 * Wraps report logging so that, in one room variant, JSON payloads get a default app source before
 * they are forwarded.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import java.io.Serializable

/**
 * logJSON goes to stub 2002; every other call goes to stub 2000.
 */
class DelegatingLogger : ReportLogger {
    /**
     * The stub is captured once at construction, so this instance never sees a later reassignment
     * of stub2000.
     */
    private val delegate: ReportLogger = StatisticStubs.stub2000

    override fun logJSON(tag: String, jsonObject: JSONObject?) {
        // The payload is changed only in the VEST variant, and only when appsource is missing or
        // empty: it is set to "similar". An existing value is kept, and a null payload is
        // forwarded unchanged.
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
        StatisticStubs.stub2002.logJSON(tag, jsonObject)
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
