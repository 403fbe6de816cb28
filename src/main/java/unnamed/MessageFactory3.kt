/*
 * Maps integer type codes to new, empty RTC message instances. The envelope argument is not read.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.bae.message.MatchSuccessMessage
import com.netease.bae.message.RTCMessage
import com.netease.bae.message.impl.message.p2p.BalanceTipMessage
import com.netease.bae.message.impl.message.p2p.HangUpMessage
import com.netease.bae.message.impl.message.p2p.IncomingCallMessage
import com.netease.bae.message.impl.message.p2p.JoinChannelMessage
import com.netease.bae.message.impl.message.p2p.PromptMessage
import com.netease.bae.message.impl.message.p2p.VChatPornHitMessage

interface MessageFactory3 {
    fun createMessage(type: Int, wrapper: ImEnvelope): AbsMessage?
}

class RtcMessageFactory : MessageFactory3 {
    override fun createMessage(type: Int, wrapper: ImEnvelope): AbsMessage? {
        var msg: RTCMessage? = null
        // Codes 5005, 5006 and 5008, and any other unlisted value, return null, so callers must
        // handle a null message.
        when (type) {
            5001 -> msg = HangUpMessage()
            5002 -> msg = IncomingCallMessage()
            5003 -> msg = JoinChannelMessage()
            5004 -> msg = BalanceTipMessage()
            // This is the only type that receives its code through the constructor.
            5007 -> msg = MatchSuccessMessage(5007)
            5009 -> msg = PromptMessage()
            // This code has five digits, unlike the four-digit codes above.
            50001 -> msg = VChatPornHitMessage()
        }
        return msg
    }
}
