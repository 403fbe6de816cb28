/*
 * Handles a transported message object by updating the recent-contact entry from its first
 * message.
 */
package unnamed

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

class RecentMessageUpdater : NimTransListener3 {

    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        val messages = obj.messages
        // Null or empty message lists are ignored. Otherwise only the first message is used, and
        // the notify extra defaults to false when absent.
        if (messages.isNullOrEmpty()) {
            return
        }
        val message = messages!![0] as IMMessage
        val notify = obj.getExtra("notify", false)
        NIMClient.getService(MsgService::class.java).updateRecentByMessage(message, notify)
    }
}
