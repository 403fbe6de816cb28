/*
 * Handles a transferred request by deleting the current user's peer-to-peer session named by the
 * sessionId extra.
 */
package unnamed

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj
import com.netease.cloudmusic.nim.method.getExtra

class DeleteEmptySessionHandler : NimTransListener3 {
    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        val sessionId = obj.getExtra("sessionId", "")
        // A missing or empty sessionId ends the call without deleting anything; the callback is
        // not invoked on any path.
        if (sessionId.isEmpty()) return

        // The id gets the p2p prefix, e.g. sessionId 42 deletes "p2p|42".
        NIMClient.getService(MsgService::class.java).deleteMySession(
            arrayOf("p2p|$sessionId")
        )
    }
}
