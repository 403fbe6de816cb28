package unnamed

import com.netease.cloudmusic.core.fcm.FcmPushMeta
import com.netease.cloudmusic.push.PushMeta
import org.json.JSONObject

/**
 * Reads a push body with org.json, key by key, for when the Moshi adapter cannot: missing keys
 * keep their defaults. A body that is not a JSON object gives null.
 */
class PushMetaParser {
    fun parse(body: String?): PushMeta? {
        val json = runCatching { JSONObject(body ?: return null) }.getOrNull() ?: return null
        return FcmPushMeta().apply {
            resUrl = json.optString("resUrl")
            resUrls = json.optJSONArray("resUrls")?.let { array ->
                Array(array.length()) { array.optString(it) }
            }
            pushId = json.optLong("pushId")
            opType = json.optInt("opType")
            imageUrl = json.optString("imageUrl")
            title = json.optString("title")
            content = json.optString("content")
            type = json.optString("type")
        }
    }
}
