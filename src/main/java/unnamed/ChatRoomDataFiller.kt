package unnamed

import com.netease.cloudmusic.utils.ConvertUtils
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.play.nim.aidl.NimTransObj

fun EnterChatRoomData.fulfill(obj: NimTransObj) {
    val extras = obj.extras
    val newNick = ConvertUtils.obj2String(extras["nickName"])
    val newAvatar = ConvertUtils.obj2String(extras["avatar"])
    // A copy of extras without these keys; the source map is left unchanged.
    val newExtension = extras.toMutableMap().apply {
        remove("uid")
        remove("beacon")
        remove("accid")
        remove("token")
        remove("pid")
    }
    // Missing values become empty strings.
    nick = newNick ?: ""
    avatar = newAvatar ?: ""
    // Both fields get the same map instance.
    extension = newExtension
    notifyExtension = newExtension
}
