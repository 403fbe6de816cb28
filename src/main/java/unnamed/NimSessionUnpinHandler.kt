package unnamed

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.cloudmusic.nim.method.NimCallback
import com.netease.play.nim.aidl.NimTransObj
import com.netease.cloudmusic.nim.method.getExtra
import com.netease.cloudmusic.nim.method.replyError
import com.netease.cloudmusic.nim.method.replyRecentContact

class NimSessionUnpinHandler : NimTransListener5 {
    override fun dispatch(obj: NimTransObj, reply: NimCallback) {
        // May be null; it is only passed back in the reply.
        val beRemovedRecentContact = obj.getRecentContacts()?.firstOrNull()
        val sessionId = getExtra(obj, "sessionId", "")
        // An empty sessionId is answered with error -110 and the SDK is never called.
        if (sessionId.isEmpty()) {
            replyError(reply, -110)
            return
        }

        val future = NIMClient.getService(MsgService::class.java)
            .removeStickTopSession(sessionId, obj.sessionType, null)

        replyRecentContact(future, reply, beRemovedRecentContact)
    }
}
