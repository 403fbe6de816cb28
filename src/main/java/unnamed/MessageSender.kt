package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * Interface to provide send message capability
 */
interface MessageSender {

    /**
     * Call this method to send a message.
     * @param sessionType the session type of the message to send.
     * @param sessionId the session id of the message to send.
     * @param message the message to send.
     * */
    fun send(sessionType: SessionTypeEnum, sessionId: String, message: AbsMessage, strategy: ModeCode2)
}
