/*
 * Reads the session id extra from a transfer object and asks the NIM message service to create an
 * empty recent contact for it, stamped with the current time.
 */
package unnamed

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

/**
 * Creates an empty recent contact for the session carried by the transfer object.
 */
class EmptyRecentContactHandler : NimTransListener3 {
    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        val sessionId = obj.getExtra("sessionId", "")
        // A missing id falls back to "", so the call ends without touching the service.
        if (sessionId.isEmpty()) {
            return
        }
        NIMClient.getService(MsgService::class.java).createEmptyRecentContact(
            sessionId, obj.getSessionType(), 0, System.currentTimeMillis(), true
        )
    }
}
