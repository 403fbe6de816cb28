/*
 * Base class for call notifications carried as NtfMessage, holding the other user's id and number,
 * channel, timestamp and call type. check accepts a request only when it is non-null and its
 * channel equals this message's channel. parseShowingContent always returns null.
 */
package com.netease.bae.message

import android.content.Context
import com.netease.live.im.message.NtfMessage
import com.squareup.moshi.Json
import meta.Request
import unnamed.MessageCallback2

open class RTCMessage constructor(type: Int) : NtfMessage(type) {
    var name = ""

    /**
     * 对方用户id
     */
    var thatUserId = ""

    /**
     * 对方用户number
     */
    var thatUserNo = 0

    var channel = ""

    /**
     * 时间戳
     */
    var timestamp = 0L

    /**
     * 通话类型
     */
    @Json(name = "type")
    var callType = 0

    open fun check(request: Request?): Boolean {
        if (request == null) {
            return false
        }
        if (channel != request.channel) {
            return false
        }
        return true
    }

    override fun parseShowingContent(
        context: Context,
        callback: MessageCallback2?
    ): CharSequence? {
        return  null
    }

    /**
     * True for exactly four callType values; any other value, including the default 0, gives
     * false.
     */
    val isVChat: Boolean
        get() = (callType == 1001
                || callType == 2001
                || callType == 2000
                || callType == 1000)
}
