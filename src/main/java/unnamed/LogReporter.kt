/*
 * Builds log text from an action, optional JSON and extra fields, and registers per-action report
 * callbacks.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

interface LogReporter {
    fun buildLogMessage(
        action: String,
        json: JSONObject?,
        otherAppendLogInfo: Map<String, Any>?,
    ): String?

    fun setLogCallback(
        action: String,
        debugTag: String?,
        callback: EventReporter4,
    )
}
