/*
 * Chat text message of type 0, filled from a chat-room envelope and shown with clickable
 * attachment ranges. parse puts the content on one line and lets ImMessageParser and parseFromJson
 * read the server ext object, then the client one. It then runs the text through
 * Attachment.addUnicodeForAt. getShowingContent works on what parse leaves and lays one
 * AttachmentClickSpan over each attachment.
 */
package com.netease.cloudmusic.live.demo.chat.message

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.netease.appcommon.attachment.Attachment
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.squareup.moshi.Moshi
import org.json.JSONObject
import unnamed.ImEnvelope
import unnamed.ImMessageParser
import unnamed.MessageCallback2
import unnamed.ServiceLocator

class TextMessage : BaseChatMessage(0) {
    var text: String? = null
    var sendStatus = STATUS_SUCCESS
    var attachments: List<Attachment>? = null
    var antiSpam = false

    companion object {
        const val STATUS_SUCCESS = 0
        const val STATUS_FAIL = 1
    }

    fun sendSuccess(): Boolean {
        return sendStatus == STATUS_SUCCESS
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return text
    }

    override fun getShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        val sas = mutableListOf<Attachment>()
        attachments?.let { sas.addAll(it) }
        val content: CharSequence?
        if (sas.isNotEmpty()) {
            // Called before the spans are placed, because their positions come from each
            // attachment's startIndex and endIndex. setSpan throws if a range lies outside the
            // text.
            Attachment.parseRange(sas, text)
            // The text itself gets no callback, so taps arrive only through the spans set below.
            val span = SpannableString(parseShowingContent(context, null))
            content = span
            sas.forEach {
                span.setSpan(
                    AttachmentClickSpan(callback, this, it, context),
                    it.startIndex,
                    it.endIndex,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        } else {
            content = parseShowingContent(context, null)
        }
        return content
    }

    override fun isShowInRoom(): Boolean = true

    override fun parse(raw: ImEnvelope, json: JSONObject?) {
        val msg = raw.raw
        if (msg is ChatRoomMessage) {
            // Newlines become spaces so the message shows on one line, and null content becomes an
            // empty string.
            text = msg.content?.replace("\n", " ") ?: ""
            val jsonObjectServerExt = json?.optJSONObject("serverExt")
            val jsonObjectClientExt = json?.optJSONObject("clientExt")
            val nw: INetworkService = ServiceLocator.instance.getService(INetworkService::class.java)
            val parser: ImMessageParser = ImMessageParser(nw.getMoshi() as Moshi)
            // The server ext is read before the client ext, both by the parser and by
            // parseFromJson.
            parser.parse(this, json, jsonObjectServerExt)
            parser.parse(this, json, jsonObjectClientExt)
            jsonObjectServerExt?.also { parseFromJson(raw, it) }
            jsonObjectClientExt?.also { parseFromJson(raw, it) }
            // Runs last, after both ext sources have had a chance to set attachments.
            text = Attachment.addUnicodeForAt(attachments, text.toString())
        }
    }

    override fun getNickname(context: Context, name: String?): CharSequence {
        val nickName = super.getNickname(context, name)
        // A colon follows the nickname, so "Tom" becomes "Tom:".
        val sb = SpannableStringBuilder(nickName)
        sb.append(":")
        return sb
    }
}
