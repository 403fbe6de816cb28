/*
 * Handles a transport object by saving its first IM message to the local NIM message store and
 * replying through the callback.
 */
package unnamed

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.cloudmusic.nim.method.replyError
import com.netease.cloudmusic.nim.method.replyMessage
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

class NimMessageSaver : NimTransListener5 {
    override fun sendTransObj(obj: NimTransObj, callback: NimTransCallback) {
        val messages = obj.messages
        // A null or empty message list replies with error code -110 and saves nothing.
        if (messages.isNullOrEmpty()) {
            callback.replyError(-110)
            return
        }
        // Only the first message is saved; any further messages are ignored.
        val msg = obj.messages.first() as IMMessage

        // notify defaults to true, and time defaults to the message's own time, when the extras
        // lack these keys.
        val notify = obj.getExtra("notify", true)
        val time = obj.getExtra("time", msg.time)

        // The result of the save call is handed to replyMessage together with the callback and the
        // saved message.
        NIMClient.getService(MsgService::class.java).saveMessageToLocalEx(msg, notify, time).replyMessage(callback, msg)
    }
}
