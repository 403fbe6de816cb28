package unnamed

import android.content.Context
import team.meta.TeamMessage

/**
 * Team message preview from the message's plain content; a message without content is passed
 * down the chain.
 */
class TeamContentRenderer : MessagePreviewRenderer<TeamMessage> {

    override fun describe(chain: MessageItem2<TeamMessage>, context: Context): CharSequence {
        val content = chain.message?.msgContent
        return if (content.isNullOrEmpty()) chain.summary else content
    }
}
