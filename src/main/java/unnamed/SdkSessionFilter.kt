/*
 * Accepts SDK-sourced single chat sessions unless the user id belongs to an official account.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.SingleChatSession

class SdkSessionFilter : ChatSessionFilter {
    override fun accepts(session: SingleChatSession): Boolean {
        return !OfficialAccountRegistry.isOfficialAccountForMode(session.userId)
    }

    override fun type(): ChatSessionFilter.SessionSource {
        return ChatSessionFilter.SessionSource.SDK
    }
}
