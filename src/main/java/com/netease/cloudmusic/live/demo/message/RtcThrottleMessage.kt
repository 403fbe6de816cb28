/*
 * Notification message with subtype 11237 carrying a position, user id and event time. It is valid
 * only when the user id is present, and it renders no text.
 */
package com.netease.cloudmusic.live.demo.message

import android.content.Context
import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage
import unnamed.MessageCallback2

class RtcThrottleMessage : LiveNtfMessage(11237) {

    var pos: Int = 0
    /**
     * Nullable even though it starts empty; isValid rejects both null and empty.
     */
    var userId: String? = ""
    var eventTime:Long=0

    override fun isValid(): Boolean {
        return !userId.isNullOrEmpty()
    }

    override fun parseShowingContent(context: Context, messageCallback: MessageCallback2?): CharSequence? = null

    override fun toString(): String {
        return "RtcThrottleMessage(pos=$pos, userId=$userId, eventTime=$eventTime)"
    }
}
