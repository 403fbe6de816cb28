/*
 * Wraps a message's serverExt releaseMsgId in a ReleaseMsgPayload; a missing, non-string or empty
 * value yields null.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage

class ReleaseMsgCreator : MessageConverter4<SingleMessage> {

    override fun convert(message: SingleMessage): MessageProcessor<SingleMessage>? {
        val msgId = message.serverExt["releaseMsgId"] as? String
        if (msgId.isNullOrEmpty()) {
            return null
        }
        return ReleaseMsgPayload(msgId)
    }
}
