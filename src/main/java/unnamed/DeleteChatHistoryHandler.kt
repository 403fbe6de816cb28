/*
 * Handles a transferred NIM object by deleting the chat history tied to its first message.
 */
package unnamed

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

class DeleteChatHistoryHandler : NimTransListener3{

    override fun dispatch(obj: NimTransObj, context: NimTransCallback?) {
        // A null or empty message list ends the call with no effect.
        if (obj.messages == null || obj.messages!!.isEmpty()) {
            return
        }
        // Only the first message is passed to MsgService.deleteChattingHistory, and any later
        // messages are ignored.
        var message = obj.messages!![0] as IMMessage
        NIMClient.getService(MsgService::class.java).deleteChattingHistory(message)
    }



}
