/*
 * Handles a transported request by deleting the recent contact named by its sessionId extra, using
 * the object's session type.
 */
package unnamed

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService

class NimRecentContactDeleter : NimTransListener3 {

    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        val serviceId = obj.getExtra("sessionId", "")
        // An empty or absent sessionId ends dispatch without deleting anything; the callback is
        // not invoked on either path.
        if (serviceId.isEmpty()) return

        val messageService = NIMClient.getService(MsgService::class.java)
        messageService.deleteRecentContact2(serviceId, obj.sessionType)
    }
}
