/*
 * Builds the preview text for a message: privacy room invites get a localized string formatted
 * with an @-prefixed name, and every other message keeps the chain's summary.
 */
package unnamed

import android.content.Context
import com.netease.bae.message.impl.message.PrivacyRoomInviteMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.user.i.Session

class PrivacyInviteSummaryFormatter : MessagePreviewRenderer<SingleMessage> {
  override fun describe(chain: MessageItem2<SingleMessage>, context: Context): CharSequence {
    val msg = chain.message
    if (msg is PrivacyRoomInviteMessage) {
      // Received invites use the nickname from getMine, sent ones the current session profile's
      // nickname; either falls back to an empty string.
      val userName = if (msg.isReceivedMsg) {
        val from = msg.getMine()
        from?.nickname ?: ""
      } else {
        val sessionInfo = Session.profile
        val nickname = sessionInfo?.nickName
        nickname ?: ""
      }
      val content = context.getString(MessageStringIds.message_inPrivateRoom)
      return String.format(content, "@$userName")
    }
    return chain.summary
  }
}
