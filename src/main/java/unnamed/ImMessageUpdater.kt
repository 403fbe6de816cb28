/*
 * Handles a transferred object by asking the NIM message service to update the first message it
 * carries.
 */
package unnamed

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

class ImMessageUpdater : NimTransListener3 {

    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        // Null or empty lists are ignored, and callback is never invoked.
        if (obj.messages.isNullOrEmpty()) return
        // Only the first entry is used, and it must be an IMMessage or the cast throws.
        NIMClient.getService(MsgService::class.java)
            .updateIMMessage(obj.messages!![0] as IMMessage)
    }
}
