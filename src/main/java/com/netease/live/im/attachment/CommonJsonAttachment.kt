/*
 * Wraps a received envelope as a generic JSON attachment that keeps its msgType, business type and
 * inner content string, and rebuilds the same envelope shape from them when serialized.
 */
package com.netease.live.im.attachment

import com.netease.cloudmusic.im.JsonAttachment
import org.json.JSONObject

open class CommonJsonAttachment(full: JSONObject) : JsonAttachment() {
    val msgType = full.optInt("msgType")
    val bizType = full.optJSONObject("content").optString("type")
    /**
     * The int type comes from one level deeper than the string bizType.
     */
    override val type: Int = full.optJSONObject("content").optJSONObject("content").optInt("type")
    override val content: String = full.optJSONObject("content").optString("content")
    override fun toJson(send: Boolean): String {
        val data = JSONObject()
        val content = JSONObject()
        content.put("type", bizType)
        content.put("content", this.content)
        data.put("msgType", msgType)
        data.put("content", content)
        return data.toString()
    }
}
