/*
 * Serves a NIM transport request for chat-room history. It reads roomId, startTime, limit and
 * direction from the request's extras and answers an empty roomId with error -110. Otherwise it
 * pulls the history through ChatRoomService and replies to the callback with the resulting message
 * list.
 */
package unnamed

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.cloudmusic.nim.method.replyError
import com.netease.cloudmusic.nim.method.replyMessageList
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

class ChatHistoryQueryHandler : NimTransListener5 {
    override fun sendTransObj(obj: NimTransObj, callback: NimTransCallback) {
        val roomId = obj.getExtra("roomId", "")
        val startTime = obj.getExtra("startTime", 0L)
        val limit = obj.getExtra("limit", 60)
        val direction = obj.getExtra("direction", 0)
        if (roomId.isEmpty()) {
            callback.replyError(-110)
            return
        }

        // Direction 0, which is also the default when absent, queries older messages, and any
        // other value queries newer ones; limit defaults to 60.
        val future = NIMClient.getService(ChatRoomService::class.java)
            .pullMessageHistoryEx(
                roomId,
                startTime,
                limit,
                if (direction == 0) QueryDirectionEnum.QUERY_OLD else QueryDirectionEnum.QUERY_NEW
            )
        future.replyMessageList(callback)
    }
}
