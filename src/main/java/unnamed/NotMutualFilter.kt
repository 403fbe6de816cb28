/*
 * Keeps single-chat sessions that are not both followed and mutual, and reports the Biz session
 * source.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.SingleChatSession

class NotMutualFilter : ChatSessionFilter {

    override fun accepts(session: SingleChatSession): Boolean {
        // A missing extend or follow info reads as false, so such sessions are accepted.
        val followed = session.extend?.followInfo?.followed ?: false
        val mutual = session.extend?.followInfo?.mutual ?: false
        return !(followed && mutual)
    }

    override fun type(): ChatSessionFilter.SessionSource {
        return ChatSessionFilter.SessionSource.Biz
    }

}
