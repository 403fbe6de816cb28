/*
 * Type-11215 message shown in the room as one fixed localized entry line, whatever liveRoomNo
 * holds.
 */
package com.netease.cloudmusic.live.demo.chat.message

import android.content.Context
import unnamed.MessageCallback2
import unnamed.StringResources

//用户进入房间消息
class UserEnterRoomImMsg : BaseChatMessage(11215) {

    var liveRoomNo: Long? = 0

    override fun getShowingContent(context: Context, callback: MessageCallback2?): CharSequence {
        // The content uses neither the callback nor any message field.
        return context.getString(StringResources.chatRoom_enterRoomMessage)
    }

    override fun isShowInRoom(): Boolean {
        return true
    }
}
