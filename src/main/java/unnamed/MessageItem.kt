package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * Item type 2: an IM message with the message the converters made of it, and whether this side
 * sent it.
 */
class MessageItem(val raw: IMMessage) : ChatMessageItem(2, raw.itemKey()) {

    var messageWrapper: AbsMessage? = null

    private var send = false

    val message: AbsMessage? get() = messageWrapper

    fun setSend(send: Boolean) {
        this.send = send
    }

    fun isSend(): Boolean = send
}
