/*
 * Produces preview text for share messages. It picks a fixed invite string, a formatted character
 * string or the message's own tip based on the concrete message class, and falls back to the
 * chain's summary for anything else.
 */
package unnamed

import android.content.Context
import com.netease.bae.message.impl.message.MaskCharacterShareMessage
import com.netease.bae.message.impl.message.NormalShareMessage
import com.netease.bae.message.impl.message.PartyShareMessage
import com.netease.bae.message.impl.message.SingleMessage

class ShareMessageTextProvider : MessagePreviewRenderer<SingleMessage> {
    override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
        val msg = chain.message
        // Branches are tested top to bottom, so the first matching class wins.
        return when {

            msg is PartyShareMessage -> {
                context.getString(StringResources3.messageHome_inviteJoinParty)
            }

            // A missing attachment, character or nickname turns into the text "null", because
            // toString() is called on a nullable value.
            msg is MaskCharacterShareMessage -> String.format(
                context.getString(StringResources3.message_myImage2),
                msg.attachment?.character?.nickname.toString()
            )

            // A null attachment or tip gives an empty string.
            msg is NormalShareMessage -> msg.attachment?.tip ?: ""
            else -> chain.summary
        }
    }
}
