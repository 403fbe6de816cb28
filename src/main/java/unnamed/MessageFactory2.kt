/*
 * Maps three match-related IM type codes to new message objects and returns null for any other
 * code; the wrapper argument is never read.
 */
package unnamed

import com.netease.bae.home.impl.match.facematch.FaceMatchNotifyMessage
import com.netease.bae.home.impl.match.privacy.PrivacyRoomMatchDialogMessage
import com.netease.bae.message.MatchSuccessMessage
import com.netease.cloudmusic.im.AbsMessage

class MessageFactory2 : MessageFactory3 {
    override fun createMessage(type: Int, wrapper: ImEnvelope): AbsMessage? {
        return when (type) {
            // Only MatchSuccessMessage receives its type code; the other two are built with no
            // arguments.
            119007 -> MatchSuccessMessage(119007)
            119001 -> PrivacyRoomMatchDialogMessage()
            5207 -> FaceMatchNotifyMessage()
            else -> null
        }
    }

    companion object {
    }
}
