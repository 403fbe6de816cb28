/*
 * Turns an incoming IM envelope into a JSON object for the web page, or null when the message is
 * not handled. The result carries "type" taken from the info's seq and "jsonstring" holding a
 * nested "content" object as text. P2P messages are read as custom notifications, and only for a
 * single code. Chat room messages are read from a CommonJsonAttachment. Any missing piece falls
 * back to "{}".
 */
package com.netease.appcommon.webview

import com.netease.live.im.attachment.CommonJsonAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import org.json.JSONObject
import unnamed.IMInfo
import unnamed.ImEnvelope

class ImMessageToJsonMapper : (IMInfo, ImEnvelope) -> JSONObject? {

    override fun invoke(imInfo: IMInfo, imMessageWrapper: ImEnvelope): JSONObject? {
        return when (imMessageWrapper.sessionType) {
            SessionTypeEnum.P2P -> {
                // Any other P2P code returns null, so nothing is produced for it.
                if (imInfo.code == 118000) {
                    val customNotification = imMessageWrapper.raw as? CustomNotification
                    // If raw is not a CustomNotification or has no content, "{}" is parsed,
                    // serverExt is null, and the content ends up as "{}".
                    val data = JSONObject(customNotification?.content ?: "{}").optJSONObject("serverExt")
                    val content = if (data != null) {
                        val jsonString = data.optJSONObject("content")
                        jsonString?.toString() ?: "{}"
                    } else "{}"
                    JSONObject().also {
                        it.put("type", imInfo.seq)
                        // The nested object is stored as a string, so {"a":1} reaches the receiver
                        // as the text "{\"a\":1}" inside the outer JSON.
                        it.put("jsonstring", content)
                    }
                } else null
            }

            SessionTypeEnum.ChatRoom -> {
                val message = imMessageWrapper.raw as? IMMessage
                val attachment = message?.attachment
                // A null attachment or one of another type gives "{}", and so "jsonstring" becomes
                // "{}".
                val content = if (attachment is CommonJsonAttachment) attachment.content ?: "{}" else "{}"
                val data = JSONObject(content)
                val jsonString = data.optJSONObject("content")?.toString() ?: "{}"
                JSONObject().also {
                    it.put("type", imInfo.seq)
                    it.put("jsonstring", jsonString)
                }
            }

            else -> null
        }
    }
}
