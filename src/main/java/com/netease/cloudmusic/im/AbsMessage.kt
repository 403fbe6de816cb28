/*
 * Turns an incoming envelope into a typed chat message and lazily builds its display text.
 * parse(ImEnvelope) copies the envelope metadata first, then hands the payload to the protected
 * parse, which pulls serverExt.content out and passes both to ImMessageParser before the subclass
 * hook parseFromJson. getShowingContent caches what the abstract parseShowingContent returns in
 * showingContent until clearReference drops it. The remaining open flags default to true or pass
 * values through, so a subclass changes behaviour only by overriding them.
 */
package com.netease.cloudmusic.im

import android.content.Context
import com.netease.cloudmusic.common.framework.AbsModel
import com.netease.cloudmusic.im.queue.Queueable
import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.squareup.moshi.Moshi
import org.json.JSONObject
import unnamed.ImEnvelope
import unnamed.ImMessageParser
import unnamed.MessageCallback2
import unnamed.ServiceLocator

abstract class AbsMessage(val type: Int) : AbsModel(), Queueable {

    var time: Long = 0
    var uuid: String = ""
    var p2p: Boolean = false

    var sessionId: String = ""
    /**
     * The setter is protected, so outside code only changes the session type by calling parse.
     */
    var sessionType = SessionTypeEnum.None
        protected set

    @Transient
    var showingContent: CharSequence? = null

    open fun parse(wrap: ImEnvelope) {
        time = wrap.timestamp
        uuid = wrap.uuid
        p2p = wrap.p2p
        sessionId = wrap.sessionId
        sessionType = wrap.sessionType
        // Metadata is assigned before the payload is parsed, so a subclass's parseFromJson can
        // already read time, uuid and sessionId.
        parse(wrap, wrap.payload)
    }

    protected open fun parse(raw: ImEnvelope, payload: JSONObject?) {
        getContentJson(payload).also { content ->
            ImMessageParser(ServiceLocator.service(INetworkService::class.java).moshi as Moshi).parse(this, payload, content)
            if (content != null) {
                parseFromJson(raw, content)
            }
        }
    }

    /**
     * For {"serverExt":{"content":{...}}} this returns the inner object; a null extension, or a
     * missing or non-object serverExt or content, yields null.
     */
    open fun getContentJson(extension: JSONObject?): JSONObject? {
        val extension = extension ?: return null
        val serverExt = extension.optJSONObject("serverExt") ?: return null
        return serverExt.optJSONObject("content")
    }

    open fun parseFromJson(raw: ImEnvelope, content: JSONObject) {}

    abstract fun parseShowingContent(context: Context, callback: MessageCallback2? = null): CharSequence?

    open fun clearReference() {
        showingContent = null
    }

    open fun fromCurrentAppAccount(ctMessage: ChatRoomMessage): Boolean {
        return true
    }

    open fun getShowingContent(context: Context, callback: MessageCallback2? = null): CharSequence? {
        // A null result is not cached, so parseShowingContent runs again on the next call; once a
        // value is cached, later callbacks are not passed on.
        if (showingContent == null) {
            showingContent = parseShowingContent(context, callback)
        }

        return showingContent
    }

    open fun hasContent(): Boolean {
        return true
    }

    open fun isValid(): Boolean {
        return true
    }

    open fun needClick(): Boolean {
        return true
    }

    /**
     * @return the content should be showing
     */
    open fun preparedContent(context: Context): Boolean {
        // Builds and caches the display text as a side effect of the check.
        return getShowingContent(context) != null
    }

    open fun needIcon(): Boolean {
        return true
    }

    open fun needNotice(): Boolean {
        return true
    }

    open fun getNickname(context: Context, displayNickname: String?): CharSequence? {
        return displayNickname
    }

    /**
     * Reified T lets the adapter be looked up by T's class; Moshi's fromJson returns null for a
     * JSON null and throws on malformed input.
     */
    protected inline fun <reified T> json2Model(json: String): T? {
        val moshi = ServiceLocator.service(INetworkService::class.java).moshi
        return moshi.adapter(T::class.java).fromJson(json)
    }
}
