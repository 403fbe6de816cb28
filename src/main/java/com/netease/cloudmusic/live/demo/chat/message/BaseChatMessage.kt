/*
 * Base for chat-room messages that carry a sender Profile. getFullContent builds the display text
 * as the nickname, a space and the subclass content. bizCheck decides whether a message is shown,
 * and isShowInRoom defaults to false, so a subclass must override it to appear. parse reads a NIM
 * chatroom JsonAttachment, fills the common fields through ImMessageParser and the subclass fields
 * through parseFromJson, then calls toast.
 */
package com.netease.cloudmusic.live.demo.chat.message

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.netease.bae.user.i.dress.IDressManager
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.im.JsonAttachment
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.im.message.ChatMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import org.json.JSONObject
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import unnamed.ColorIds
import unnamed.ImEnvelope
import unnamed.ImMessageParser
import unnamed.MessageCallback2
import unnamed.ServiceLocator
import unnamed.getAppColor
import unnamed.withColor

open class BaseChatMessage(type: Int) : ChatMessage(type) {

    /**
     * Moshi maps the JSON key "user" onto this field.
     */
    @Json(name = "user")
    var user: Profile? = null

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? = null

    open fun getFullContent(
        context: Context,
        color: Int = 0,
        callback: MessageCallback2? = null,
        nameFormatter: ((Profile?) -> CharSequence?)? = null
    ): CharSequence? {
    // With no nickname, the content is returned with no name prefix.
    if (TextUtils.isEmpty(user?.nickName)) {
        return getShowingContent(context, callback)
    } else {
        val nameSpan = getNickname(context, user?.nickName)
        // The name span is chosen in order: nameFormatter's result, then the nickname tinted with
        // color when color is not 0, then the plain nickname. A formatter that returns null falls
        // through to the later choices.
        val span = nameFormatter?.invoke(user) ?: if (color != 0) nameSpan?.withColor(color) else nameSpan
        // If the content is null, the result is the name followed by a trailing space.
        return SpannableStringBuilder(span).append(" ").apply {
            getShowingContent(context, callback)?.also { append(it) }
        }
    }
}

    open fun toast() {
    }

    open fun needLongClick(): Boolean {
        return false
    }

    open fun bizCheck(detail: RoomDetail, config: List<String>): Boolean {
        // && short-circuits, so preparedContent runs first, and the visibility checks run only if
        // it returns true.
        return preparedContent(ApplicationWrapper.getInstance()) && isShowInRoom() && isShowInRoomWithConfig(config)
    }

    open fun isShowInRoomWithConfig(configs: List<String>): Boolean {
        return true
    }

    protected open fun defaultTextColor(): Int {
        return getAppColor(ColorIds.white_100)
    }

    open fun isShowInRoom(): Boolean = false

    open fun split():List<BaseChatMessage>? = null


    fun normalTextColor(): Int {
        // A custom text colour is used only for a bubble with decorateType 3 whose isNewBubble is
        // set.
        user?.dressUpInfos?.bubble?.takeIf { it.decorateType == 3 && it.isNewBubble }?.let {
            val txtColor = ServiceLocator.getService(IDressManager::class.java)?.getBubbleById(it.configId)?.extraJsonDto?.txtColor
            // Color.parseColor throws on a null or malformed string. runCatching turns that into
            // the default colour below.
            runCatching { Color.parseColor(txtColor) }.getOrNull()?.let { color ->
                return color
            }
        }
        return defaultTextColor()
    }

    protected override fun parse(raw: ImEnvelope, json: JSONObject?) {
        val message = raw.raw
        // Envelopes that are not a ChatRoomMessage carrying a JsonAttachment leave the fields
        // untouched, but toast() still runs.
        if (message is ChatRoomMessage) {
            val attach = message.attachment
            if (attach is JsonAttachment) {
                // An invalid attachment string makes the JSONObject constructor throw
                // JSONException, and the exception is not caught here.
                val protocolJSON = JSONObject(attach.content)
                val contentJSON = protocolJSON.optJSONObject("content")
                val messageParser = ImMessageParser(ServiceLocator.getService(INetworkService::class.java).moshi as Moshi)
                messageParser.parse(this, protocolJSON, contentJSON)
                //设置内容部分
                if (contentJSON != null) {
                    parseFromJson(raw, contentJSON)
                }
            }
        }
        // toast() runs after every parse, whatever the envelope held.
        toast()
    }

    override fun toString(): String {
        val classObj = this::class
        val sb = StringBuilder()
        // isAccessible lets private properties be read too. Null values are skipped, giving output
        // like "user X type Y ".
        classObj.memberProperties.forEach {
            it.isAccessible = true
            val value = it.getter.call(this@BaseChatMessage)
            if (value != null) {
                sb.append(it.name)
                sb.append(" ")
                sb.append(value)
                sb.append(" ")
            }
        }
        return sb.toString()
    }
}
