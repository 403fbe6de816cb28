package unnamed

import com.netease.cloudmusic.im.AbsMessage
import java.io.Serializable

/**
 * Turns a raw IM object (an IMMessage, a chat room message or a custom notification) into the
 * app's message, or null when it is not one this converter knows.
 */
interface MessageConverter3 {
    fun toAbsMessage(message: Serializable): AbsMessage?
}
