package unnamed

import com.netease.cloudmusic.im.AbsMessage

/**
 * The nullable result lets an implementation return no message for a type.
 */
interface MessageFactory3 {
    fun createMessage(type: Int, wrapper: ImEnvelope): AbsMessage?
}
