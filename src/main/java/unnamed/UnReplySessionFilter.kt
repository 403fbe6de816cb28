package unnamed

import com.netease.bae.message.impl.session2.meta.SingleChatSession

/**
 * Keeps sessions whose last message came from the other side, so the user has not replied yet.
 */
class UnReplySessionFilter : ChatSessionFilter {

    override fun accepts(session: SingleChatSession): Boolean {
        return session.lastMsg?.isReceivedMsg() == true
    }

    override fun type(): ChatSessionFilter.SessionSource {
        return ChatSessionFilter.SessionSource.SDK
    }
}
