package unnamed

import com.netease.cloudmusic.utils.ConvertUtils
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.play.nim.aidl.NimTransObj

/**
 * Copies the user's room profile from the request extras into the enter data.
 */
object ChatRoomDataFiller {

    /**
     * Persistent entries carry nick and avatar, empty when absent, and normal rooms also send the
     * extras as extension maps. Non-persistent entries get an empty nick.
     */
    fun fill(data: EnterChatRoomData, obj: NimTransObj) {
        val extras = obj.extras
        if (obj.isPersistent) {
            data.nick = ConvertUtils.obj2String(extras["nickName"]) ?: ""
            data.avatar = ConvertUtils.obj2String(extras["avatar"]) ?: ""
            if (!obj.isHighPriority) {
                data.extension = extras
                data.notifyExtension = extras
            }
        } else {
            data.nick = ""
        }
    }
}
