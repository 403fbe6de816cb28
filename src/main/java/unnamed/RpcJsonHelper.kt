package unnamed

import org.json.JSONException
import org.json.JSONObject

/**
 * JSON helpers of the JS bridge: key/value lists to JSON, JSON text to objects and maps, and the
 * sampling key and headers of the web cache's API preloads.
 */
object RpcJsonHelper {

    /** The helper under the name that RpcResult reaches it by. */
    @JvmStatic
    val instance: RpcJsonHelper
        get() = this

    /**
     * Arguments alternate key, value; a key that is not a String is written as its text.
     */
    fun toJsonObject(vararg keyValues: Any?): JSONObject {
        val result = JSONObject()
        var i = 0
        while (i + 1 < keyValues.size) {
            result.put(keyValues[i].toString(), keyValues[i + 1] ?: JSONObject.NULL)
            i += 2
        }
        return result
    }

    /** The key/value list as JSON text, as the page's events and messages carry it. */
    @JvmStatic
    fun of(vararg keyValues: Any?): String = toJsonObject(*keyValues).toString()

    @JvmStatic
    fun jsonOf(vararg keyValues: Any?): String = of(*keyValues)

    @JvmStatic
    fun buildJson(vararg keyValues: Any?): String = of(*keyValues)

    /** Null, blank or malformed text gives an empty object. */
    @JvmStatic
    fun parse(json: String?): JSONObject {
        if (json.isNullOrBlank()) return JSONObject()
        return try {
            JSONObject(json)
        } catch (e: JSONException) {
            e.printStackTrace()
            JSONObject()
        }
    }

    @JvmStatic
    fun toObjectMap(json: JSONObject?): Map<String, Any> {
        val result = HashMap<String, Any>()
        json?.keys()?.forEach { key -> json.opt(key)?.takeIf { it != JSONObject.NULL }?.let { result[key] = it } }
        return result
    }

    @JvmStatic
    fun toStringMap(json: JSONObject?): Map<String, String> {
        val result = HashMap<String, String>()
        json?.keys()?.forEach { key -> if (!json.isNull(key)) result[key] = json.optString(key) }
        return result
    }

    /** The custom-config key that holds the share of API preloads that are sampled. */
    @JvmStatic
    fun getSampleRateKey(): String = "webcache#apiPreloadSampleRate"

    /** A sampled preload request names its preload, so that its calls can be told apart. */
    @JvmStatic
    fun appendHeaders(headers: MutableMap<String, String>, identifier: String?) {
        headers["X-Preload-Sampled"] = "true"
        if (!identifier.isNullOrEmpty()) {
            headers["X-Preload-Id"] = identifier
        }
    }
}
