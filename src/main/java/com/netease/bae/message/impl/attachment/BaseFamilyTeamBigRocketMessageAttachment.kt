/*
 * Base for attachments whose JSON wraps the numeric realType and a subclass-built content string
 * in one envelope object.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment
import org.json.JSONException
import org.json.JSONObject

abstract class BaseFamilyTeamBigRocketMessageAttachment : SingleAttachment() {
    var realType = 0

    @Throws(JSONException::class)
    override fun toJson(): String {
        val data = JSONObject()
        data.put("type", realType)
        // content is stored as a string, so the subclass JSON is nested as escaped text, not as an
        // object.
        data.put("content", innerToJson())
        return data.toString()
    }

    abstract fun innerToJson(): String
}
