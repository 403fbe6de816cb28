package unnamed

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.cloudmusic.nim.method.replyError
import com.netease.cloudmusic.nim.method.replyMessage
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

/**
 * Downloads the attachment of the first message, the thumbnail when the "thumb" extra is set, and
 * replies with that message.
 */
class NimAttachmentDownloader : NimTransListener5 {
    override fun sendTransObj(obj: NimTransObj, callback: NimTransCallback) {
        val message = obj.messages?.firstOrNull()
        if (message == null) {
            callback.replyError(-110)
            return
        }
        val thumb = obj.getExtra("thumb", false)
        NIMClient.getService(MsgService::class.java).downloadAttachment(message, thumb).replyMessage(callback, message)
    }
}
