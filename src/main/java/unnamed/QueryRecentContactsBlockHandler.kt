package unnamed

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

/**
 * Two-way: fills the request with the recent contacts, at most "limit" of them when that extra is
 * positive.
 */
class QueryRecentContactsBlockHandler : NimTransListener3 {
    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        val limit = obj.getExtra("limit", 0)
        val contacts = NIMClient.getService(MsgService::class.java).queryRecentContactsBlock().orEmpty()
        obj.recentContacts = ArrayList(if (limit > 0) contacts.take(limit) else contacts)
    }
}
