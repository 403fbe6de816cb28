/*
 * Builds a display snapshot of a received chat session. The session supplies the id, type, online
 * flag, a copy of the user info and the promotion match, and the message's server extension map
 * supplies the heart-signal flag and match id.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.bae.user.i.meta.PromMatch
import com.netease.bae.user.i.meta.UserBase
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.asLong

/**
 * 接会话数据
 *
 */
data class ReceivedSessionViewMeta(
    val sessionId: String,
    val type: SessionTypeEnum,
    private val online: Boolean,
    val userBase: UserBase? = null,
    val receiveMsg: P2PMessage? = null,
    val heartSignal: Boolean = false,
    val promMatch: PromMatch? = null,
    val matchId: Long? = null
) {

    /**
     * Missing extension data falls back to offline with null user and match. The heart signal and
     * match id come from the message, so a null message gives false and null.
     */
    constructor(session: BaseChatSession, msg: P2PMessage?) : this(
        sessionId = session.sessionId,
        type = session.type,
        online = session.extend?.bizExtInfo?.online ?: false,
        userBase = session.extend?.userInfo?.copy(),
        receiveMsg = msg,
        heartSignal = msg.heartSignal(),
        promMatch = session.extend?.bizExtInfo?.promMatch,
        matchId = msg.matchId()
    )
}

/**
 * Accepts either a Boolean true or the String "true" under "heatSignal". A null message or a
 * missing key ends as false, because a null String's equals("true") is false.
 */
private fun P2PMessage?.heartSignal(): Boolean {
    val flag = this?.serverExt?.get("heatSignal")
    if (flag == true) {
        return true
    }
    return (this?.serverExt?.get("heatSignal") as? String).equals("true")
}

/**
 * Reads "matchId" from the map nested under "userBase" and returns null at the first missing or
 * non-map step.
 */
private fun P2PMessage?.matchId(): Long? {
    val ext = this?.serverExt ?: return null
    val matchInfo = ext["userBase"] as? Map<String, Any?> ?: return null
    val matchId = matchInfo["matchId"] ?: return null
    return matchId.asLong()
}
