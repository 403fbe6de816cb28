/*
 * Summarizes team messages of an unhandled kind: the localized unknown-message text when a message
 * is present, and an empty string when the chain holds none.
 */
package unnamed

import android.content.Context
import team.meta.TeamMessage

class UnknownMessageSummary : MessagePreviewRenderer<TeamMessage> {

    override fun describe(chain: MessageItem2<TeamMessage>, context: Context): CharSequence {
        return if (chain.message == null) {
            ""
        } else {
            context.getString(StringResources3.messageHome_unKnowMsg)
        }
    }
}
