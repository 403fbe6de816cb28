/*
 * Handles a NIM transfer object by passing its first message to MsgService.deleteMsgSelf, and
 * returns without acting when the message list is null or empty.
 */
package unnamed

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransObj
import com.netease.play.nim.aidl.NimTransCallback

class DeleteMessageHandler() : NimTransListener3 {

    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        val messages = obj.messages
        if (messages == null || messages.isEmpty()) {
            return
        }
        // Only the first element is used, and it must be an IMMessage or this cast throws
        // ClassCastException.
        val message = messages[0] as IMMessage
        NIMClient.getService(MsgService::class.java).deleteMsgSelf(message, "")
    }
}
