/*
 * Holds an analytics event's type and name plus a string-valued parameter map that is created on
 * the first put and can be filled key by key or copied from a JSON object.
 */
package unnamed

import org.json.JSONObject

class AnalyticsEvent(
    val type: Int,
    var event: String
) {
    companion object

    var params: HashMap<String, Any>? = null
        private set

    fun putAllFromJson(jsonObj: JSONObject?) {
        if (jsonObj == null) return
        val keys = jsonObj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // optString stores every JSON value as text, so numbers and nested objects end up as
            // strings in params.
            val value = jsonObj.optString(key)
            putParam(key, value)
        }
    }

    fun putParam(key: String, value: String) {
        if (params == null) {
            params = HashMap()
        }
        params?.put(key, value)
    }
}
