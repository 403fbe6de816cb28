/*
 * Loads stored messages for a list of uuids and puts them on the request object.
 */
package unnamed

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj

class NimMessageByUuidHandler : NimTransListener3 {
    override fun dispatch(obj: NimTransObj, callback: NimTransCallback?) {
        // A missing uuids extra defaults to an empty list.
        val uuids: List<String> = obj.getExtra("uuids", emptyList())
        val messages =
            NIMClient.getService(MsgService::class.java)?.queryMessageListByUuidBlock(uuids)
        // A null service or a null query result leaves an empty list, so obj.messages is always
        // set.
        obj.messages = if (messages != null) ArrayList(messages) else arrayListOf()
    }
}
