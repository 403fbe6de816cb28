/*
 * Handles a transport request by reading its sessionId extra. It then asks the NIM message service
 * to clear that session's history on the server, using the request's session type.
 */
package unnamed

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

class ClearSessionHistoryHandler : NimTransListener3 {

    override fun dispatch(obj: NimTransObj, viewModel: NimTransCallback?) {
        // A missing sessionId falls back to the given default, and an empty id ends the call
        // without contacting the service.
        val sessionId = obj.getExtra("sessionId", "")
        if (sessionId.isEmpty()) {
            return
        }
        NIMClient.getService(MsgService::class.java).clearServerHistory(sessionId, obj.getSessionType())
    }
}
