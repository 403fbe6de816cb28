/*
 * Accepts only chat sessions whose intimacy is zero or less, and marks them as the Biz session
 * source.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.SingleChatSession

class RecentSessionFilter : ChatSessionFilter {

    override fun accepts(session: SingleChatSession): Boolean {
        return session.intimacy <= 0L
    }

    override fun type(): ChatSessionFilter.SessionSource {
        return ChatSessionFilter.SessionSource.Biz
    }
}
