package unnamed

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

/**
 * Clears the local history of the session named by the "sessionId" extra and the session type.
 */
class ClearChattingHistoryHandler : NimTransListener3 {
    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        val sessionId = obj.getExtra("sessionId", "")
        if (sessionId.isEmpty()) return
        NIMClient.getService(MsgService::class.java).clearChattingHistory(sessionId, obj.sessionType)
    }
}
