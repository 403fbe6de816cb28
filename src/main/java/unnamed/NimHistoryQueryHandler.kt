/*
 * Serves a message-history query sent as a NimTransObj. It pulls history from MsgService, anchored
 * at the object's peeked message, and replies with the message list through the callback.
 */
package unnamed

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj
import com.netease.cloudmusic.nim.method.getExtra
import com.netease.cloudmusic.nim.method.replyMessageList

class NimHistoryQueryHandler : NimTransListener5 {

    override fun sendTransObj(obj: NimTransObj, callback: NimTransCallback) {
        // Without a peeked message nothing is pulled and the callback is not called here.
        obj.peekMessage()?.let { message ->
            val toTime = obj.getExtra("toTime", 0L)
            // toTime defaults to 0 and limit to 50. A direction of 0 pulls older messages, and any
            // other value pulls newer ones.
            val limit = obj.getExtra("limit", 50)
            val direction = obj.getExtra("direction", 0)
            val future = NIMClient.getService(MsgService::class.java).pullMessageHistoryEx(
                    message,
                    toTime,
                    limit,
                    if (direction == 0) QueryDirectionEnum.QUERY_OLD else QueryDirectionEnum.QUERY_NEW,
                    false
            )
            future.replyMessageList(callback)
        }
    }
}
