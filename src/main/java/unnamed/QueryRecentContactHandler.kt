package unnamed

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

/**
 * Two-way: fills the request with the one recent contact of the "sessionId" extra and the session
 * type; the list is empty when there is none.
 */
class QueryRecentContactHandler : NimTransListener3 {
    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        val sessionId = obj.getExtra("sessionId", "")
        val contact = NIMClient.getService(MsgService::class.java).queryRecentContact(sessionId, obj.sessionType)
        obj.recentContacts = if (contact != null) arrayListOf(contact) else ArrayList<RecentContact>()
    }
}
