package unnamed

import com.netease.cloudmusic.nim.method.getParam
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.cloudmusic.nim.method.NimCallback
import com.netease.play.nim.aidl.NimTransObj

class NimMessageByUuidHandler : NimTransListener3 {
    override fun dispatch(obj: NimTransObj, callback: NimCallback?) {
        val uuids: List<String> = obj.getParam("uuids", emptyList())
        val messages =
            NIMClient.getService(MsgService::class.java)?.queryMessageListByUuidBlock(uuids)
        // Always assigns a fresh ArrayList, empty when the query gave nothing.
        obj.messages = if (messages != null) ArrayList(messages) else arrayListOf()
    }
}
