/*
 * Answers a cross-process request to pin a session to the top. It reads sessionId from the request
 * extras and replies with error -110 when it is empty. Otherwise it asks the NIM MsgService to add
 * the stick-top session for the request's session type and replies with the request's last recent
 * contact.
 */
package unnamed

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.cloudmusic.nim.method.replyError
import com.netease.cloudmusic.nim.method.replyRecentContact
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

class NimStickTopSessionHandler : NimTransListener5 {

    override fun sendTransObj(obj: NimTransObj, callback: NimTransCallback) {
        val recentContact = obj.recentContacts?.lastOrNull()
        val sessionId = obj.getExtra("sessionId", "")
        if (sessionId.isEmpty()) {
            callback.replyError(-110)
            return
        }
        NIMClient.getService(MsgService::class.java)
            .addStickTopSession(sessionId, obj.sessionType, null)
            .replyRecentContact(callback, recentContact)


    }
}
