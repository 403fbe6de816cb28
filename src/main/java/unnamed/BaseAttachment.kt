package unnamed

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum

/**
 * A message that the app's server sends for the client: its type, and the text or the uploaded
 * file's key that the server puts in the message body.
 */
open class BaseAttachment(type: MsgTypeEnum) : MessageResource(type) {

    val msgTypeEnum: MsgTypeEnum get() = msgType

    var msg: String? = null

    var nosKey: String? = null
}
