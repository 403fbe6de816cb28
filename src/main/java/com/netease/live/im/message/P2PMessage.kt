/*
 * Peer-to-peer message over a NIM IMMessage that adds visibility flags and server extension data,
 * with content and the unread-count setting copied from raw at construction. After parsing,
 * visibility is resolved from raw unless it was already set. The isInVisible, isVisibleInDetail
 * and isVisibleInSession checks combine that visibility with the sender or receiver flag.
 */
package com.netease.live.im.message

import android.content.Context
import com.netease.live.im.ability.MessageAbility
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.squareup.moshi.Json
import unnamed.ImEnvelope
import unnamed.MessageCallback2
import unnamed.VisibilityMarker

open class P2PMessage(type: Int, input: IMMessage?) : BaseSessionNimMsg(type, input) {
    @Json(name = "/senderInvisible")
    var senderInvisible: Boolean = false

    @Json(name = "/receiverInvisible")
    var receiverInvisible: Boolean = false

    @VisibilityMarker(false)
    var visibility: MessageAbility? = null

    @VisibilityMarker(false)
    var msgContent: String? = raw.content

    @Json(name = "/serverExt")
    var serverExt: Map<String, Any> = mapOf()

    @VisibilityMarker(false)
    var enableReadCount: Boolean = raw.config?.enableUnreadCount ?: false

    init {
        p2p = true
    }

    override fun parse(wrap: ImEnvelope) {
        super.parse(wrap)

        // A value set before parse is kept; the resolver is only asked when none exists.
        if (visibility == null) {
            visibility = MessageAbility.resolver.resolve(raw)
        }
    }

    open fun isInVisible(): Boolean {
        // Chooses the receiver flag for received messages and the sender flag otherwise; for
        // example, a received message with receiverInvisible false but visibility.hide true is
        // still invisible.
        return (if (isReceivedMsg()) receiverInvisible else senderInvisible) || !isVisibleInDetail
    }

    open val isVisibleInDetail: Boolean
        get() = visibility?.hide != true && visibility?.drop != true

    open fun isVisibleInSession(): Boolean {
        // False only when mute is true; a null visibility counts as visible.
        return !(visibility?.mute == true)
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return null
    }
}
