/*
 * Maps a message type code to a new message instance; only type 100865 gives an AfUploadMessage.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import com.netease.bae.user.task.AfUploadMessage
import com.netease.cloudmusic.im.AbsMessage

@StabilityInferred(parameters = 0)
class MessageFactory5: MessageFactory3 {
    /**
     * The envelope is not read, and every other type code returns null.
     */
    override fun createMessage(msgType: Int, envelope: ImEnvelope): AbsMessage? {
        return when (msgType) {
            100865 -> {
                AfUploadMessage()
            }
            else -> null
        }
    }
}
