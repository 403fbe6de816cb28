package unnamed

import android.content.Context
import team.meta.TeamMessage

/**
 * Team message preview from the message's own showing text (tips, gifts, templates); a message
 * without one is passed down the chain.
 */
class TeamSummaryRenderer : MessagePreviewRenderer<TeamMessage> {

    override fun describe(chain: MessageItem2<TeamMessage>, context: Context): CharSequence {
        val text = chain.message?.parseShowingContent(context, null)
        return if (text.isNullOrEmpty()) chain.summary else text
    }
}
