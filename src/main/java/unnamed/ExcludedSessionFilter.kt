package unnamed

import com.netease.bae.message.impl.session2.meta.SingleChatSession

/**
 * Keeps sessions the other user has not answered: the server reports that they never replied.
 */
class ExcludedSessionFilter : ChatSessionFilter {

    override fun accepts(session: SingleChatSession): Boolean {
        return session.extend?.bizExtInfo?.isTargetUserReply == false
    }

    override fun type(): ChatSessionFilter.SessionSource {
        return ChatSessionFilter.SessionSource.Biz
    }
}
