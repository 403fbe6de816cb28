/*
 * Handles a transport object by revoking its first message through the NIM message service and
 * forwarding the result to the callback, or replying with error -110 when there are no messages.
 */
package unnamed

import com.netease.cloudmusic.nim.method.replyError
import com.netease.cloudmusic.nim.method.replyMessage
import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

class MessageRevokeHandler : NimTransListener5 {

    override fun sendTransObj(obj: NimTransObj, callback: NimTransCallback) {
        val messages = obj.messages
        if (!messages.isNullOrEmpty()) {
            // Only the first message is revoked; the cast throws ClassCastException if it is not
            // an IMMessage.
            val message = messages.first() as IMMessage
            val future: InvocationFuture<Void> = NIMClient.getService(MsgService::class.java).revokeMessage(message)
            // The asynchronous result of the revoke is passed back to the callback together with
            // the message.
            future.replyMessage(callback, message)
        } else {
            callback.replyError(-110)
        }
    }
}
