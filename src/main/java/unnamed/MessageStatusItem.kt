package unnamed

import com.netease.live.im.meta.CallbackResult
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * Item type 3: a sent message's new status, with the server's error when the send failed.
 */
class MessageStatusItem(
    val message: IMMessage,
    val updateStatus: Boolean,
    val callbackError: CallbackResult?
) : ChatMessageItem(3, message.itemKey())
