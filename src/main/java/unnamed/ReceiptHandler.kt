/*
 * Sends a message receipt through the NIM MsgService for the first message in a NimTransObj, using
 * the sessionId extra as the session.
 */
package unnamed

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj
import com.netease.cloudmusic.nim.method.getExtra

class ReceiptHandler : NimTransListener3 {
    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        val messages = obj.messages
        // Returns without sending when there are no messages or the session id is empty.
        if (messages.isNullOrEmpty()) return
        val sessionId = obj.getExtra("sessionId", "")
        if (sessionId.isEmpty()) return
        // Only the first element is used, and any further messages are ignored.
        val message = messages.elementAt(0) as IMMessage?
        val service = NIMClient.getService(MsgService::class.java)
        service.sendMessageReceipt(sessionId, message)
    }
}
