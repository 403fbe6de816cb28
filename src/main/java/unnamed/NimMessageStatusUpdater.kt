/*
 * Passes the first message of a NimTransObj to the NIM message service's updateIMMessageStatus;
 * null or empty lists return early, and the callback is never invoked.
 */
package unnamed

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

class NimMessageStatusUpdater : NimTransListener3 {
    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        val messages = obj.messages
        if (messages.isNullOrEmpty()) return
        val msg = obj.messages.elementAt(0) as IMMessage
        NIMClient.getService(MsgService::class.java).updateIMMessageStatus(msg)
    }
}
