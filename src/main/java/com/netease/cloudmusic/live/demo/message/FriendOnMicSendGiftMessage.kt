/*
 * Carries a gift notice about a friend on the mic. isShowInRoom lets it through only for the gift
 * recipient, and the displayed text is one fixed string resource that ignores every field.
 */
package com.netease.cloudmusic.live.demo.message

import android.content.Context
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import unnamed.MessageCallback2
import unnamed.StringResourceIds5

class FriendOnMicSendGiftMessage : BaseChatMessage(113004) {

    /**
     * 送礼接收者的 imAccId
     */
    var targetImAccId: String? = null
    /**
     * 送礼接收者的 user id
     */
    var targetUserId: Long? = null
    /**
     * 房间 no
     */
    var liveRoomNo: Long? = null
    /**
     * 通知送礼消息的唯一标识
     */
    var uniqueInd: String? = null

    override fun getShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return context.getString(StringResourceIds5.chatRoom_sendFriendOnMicGift)
    }

    override fun isShowInRoom(): Boolean {
        // Compares as strings, so a targetUserId of 1001L matches a session id of "1001"; a null
        // id becomes the text "null".
        return targetUserId.toString() == Session.instance.userId
    }
}
