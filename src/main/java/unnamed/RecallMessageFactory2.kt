/*
 * Creates a recall command message for type 3016 and returns null for any other type; the envelope
 * is never read.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.recall.logcommand.RecallCommandMessage

class RecallMessageFactory2 : MessageFactory3 {

    override fun createMessage(type: Int, wrapper: ImEnvelope): AbsMessage? {
        return when (type) {
            3016 -> RecallCommandMessage()
            else -> null
        }
    }
}
