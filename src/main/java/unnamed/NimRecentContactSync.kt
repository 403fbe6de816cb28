/*
 * Passes only the first recent contact of a transferred object to MsgService.updateRecent. A null
 * or empty list does nothing, and the callback is not used.
 */
package unnamed

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

class NimRecentContactSync : NimTransListener3 {
    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        val contacts = obj.getRecentContacts()
        if (contacts == null || contacts.isEmpty()) {
            return
        }

        val recent = contacts.get(0)
        NIMClient.getService<MsgService>(MsgService::class.java).updateRecent(recent)
    }
}
