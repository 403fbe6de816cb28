/*
 * Chat list item wrapping an IMMessage and keyed by its itemKey; messageId is recomputed from the
 * session utilities on every read.
 */
package unnamed

import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.model.IMMessage

class ImMessageWrapper(type: Int, val message: IMMessage) :
    ChatMessageItem(type, message.itemKey()) {
    val messageId: String get() = SessionUtils.uniqueIdOfIMMessage(message)
}
