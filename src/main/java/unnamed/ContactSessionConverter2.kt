/*
 * Turns a Contact into a chat session. Team contacts become a TeamChatSession and all others a
 * SingleChatSession. Both start from a BasicInfo built from the contact's unread count, pin flag,
 * pin time and time, and both then take the recent contact.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.BaseChatSession
import com.netease.bae.message.impl.session2.meta.ContactExtend
import com.netease.bae.message.impl.session2.meta.SingleChatSession
import com.netease.live.im.contact.Contact
import com.netease.live.im.contact.list.meta.BasicInfo
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class ContactSessionConverter2 : ContactFilter<P2PMessage, ContactExtend, BaseChatSession> {
    override fun convert(input: Contact): BaseChatSession {
        val info = BasicInfo(input.unreadCount, input.top, input.topTime, input.time)
        // A LAST_MSG_TIME value in the recent contact's extension replaces info.time only when it
        // is later. For example, an extension value of 1700 over a time of 1500 gives 1700. A
        // missing or unreadable value becomes -1, so it is ignored unless input.time is below -1.
        val lastMsgTimeOnUnreadNull = runCatching { input.recentContact?.extension?.get("LAST_MSG_TIME")?.asLong() }
            .getOrNull() ?: -1L
        if (lastMsgTimeOnUnreadNull > input.time) {
            info.time = lastMsgTimeOnUnreadNull
        }

        return if (input.type == SessionTypeEnum.Team) {
            TeamChatSession(
                input.id,
                input.recentContact?.sessionType ?: SessionTypeEnum.None,
                info
            ).apply {
                updateRecentContact(input.recentContact)
            }
        } else {
            SingleChatSession(
                input.id,
                input.recentContact?.sessionType ?: SessionTypeEnum.None,
                info
            ).apply {
                // Intimacy comes from the EXT_INTI extension value. It defaults to -1 when the
                // value is absent or when reading it throws.
                intimacy = runCatching { input.recentContact?.extension?.get("EXT_INTI")?.asLong() ?: -1L }
                    .getOrNull() ?: -1L
                updateRecentContact(input.recentContact)
            }
        }
    }
}
