/*
 * Fills the given NimTransObj with a new ArrayList copy of the IM SDK's stick-top sessions,
 * fetched through a blocking query.
 */
package unnamed

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

class StickTopSessionHandler : NimTransListener3{
    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        obj.stickTopSessions = ArrayList(NIMClient.getService(MsgService::class.java).queryStickTopSessionBlock())
    }
}
