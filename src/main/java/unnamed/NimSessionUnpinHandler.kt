/*
 * Handles a transfer object that asks to unpin a session. It checks the session id, calls
 * MsgService.removeStickTopSession, and then answers the callback from the returned future with
 * the first recent contact.
 */
package unnamed

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj
import com.netease.cloudmusic.nim.method.getExtra
import com.netease.cloudmusic.nim.method.replyError
import com.netease.cloudmusic.nim.method.replyRecentContact

class NimSessionUnpinHandler : NimTransListener5 {
    override fun sendTransObj(obj: NimTransObj, reply: NimTransCallback) {
        // The first recent contact is passed back with the reply and may be null.
        val beRemovedRecentContact = obj.getRecentContacts()?.firstOrNull()
        val sessionId = obj.getExtra("sessionId", "")
        // A missing or empty sessionId is answered with error code -110, and no service call is
        // made.
        if (sessionId.isEmpty()) {
            reply.replyError(-110)
            return
        }

        // The session type comes from the transfer object. The third argument is passed as null.
        val future = NIMClient.getService(MsgService::class.java)
            .removeStickTopSession(sessionId, obj.sessionType, null)

        future.replyRecentContact(reply, beRemovedRecentContact)
    }
}
