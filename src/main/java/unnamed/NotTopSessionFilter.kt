/*
 * Accepts only sessions whose basic.top flag is false, and reports SDK as the source type.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.SingleChatSession

class NotTopSessionFilter : ChatSessionFilter {

    override fun accepts(session: SingleChatSession): Boolean {
        return !session.basic.top
    }

    override fun type(): ChatSessionFilter.SessionSource {
        return ChatSessionFilter.SessionSource.SDK
    }
}
