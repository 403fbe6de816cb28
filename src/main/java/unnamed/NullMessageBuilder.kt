/*
 * Message factory that returns null for every type and envelope.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage

class NullMessageBuilder : MessageFactory3 {

    override fun createMessage(type: Int, wrapper: ImEnvelope): AbsMessage? {
        return null
    }

}
