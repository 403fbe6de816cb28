/*
 * Base message backed by a NIM IMMessage; when none is given, it falls back to an empty P2P
 * message stamped with the current time, so raw is never null. Parsing normalizes the uuid, and
 * direction is read from raw or from that uuid.
 */
package com.netease.live.im.message

import android.content.Context
import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.ImEnvelope
import unnamed.MessageCallback2
import unnamed.VisibilityMarker

open class BaseSessionNimMsg(type: Int, input: IMMessage?) : AbsMessage(type) {

    @VisibilityMarker(false)
    val raw: IMMessage = input ?: MessageBuilder.createEmptyMessage(
        "",
        SessionTypeEnum.P2P,
        System.currentTimeMillis()
    )

    override fun parse(wrap: ImEnvelope) {
        super.parse(wrap)
        // Strips every hyphen after the base parse fills uuid; for example "a1-b2-c3" becomes
        // "a1b2c3".
        uuid = uuid.replace("-", "")
    }

    open fun isReceivedMsg(): Boolean {
        // True for inbound raw messages, or whenever uuid is exactly "in", whatever the raw
        // direction.
        return raw.direct == MsgDirectionEnum.In || uuid == "in"
    }

    /**
     * The same answer for callers that read it as a property.
     */
    val isReceivedMsg: Boolean
        /**
         * Java callers see this as getIsReceivedMsg(), which avoids a clash with the method of the
         * same name.
         */
        @JvmName("getIsReceivedMsg") get() = isReceivedMsg()

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return null
    }
}
