/*
 * Builds the objects the session list holds from three inputs: drafts become text messages,
 * session ids become sessions, and middle-server contacts become conversation items. The session
 * type chooses between the team and one-to-one classes. createRunnable does not change a session
 * directly; it returns a task that copies a conversation item onto a session when run.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.bae.message.impl.message.TextMessage
import com.netease.bae.user.i.meta.BizContactExt
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.im.contact.MiddleContact
import com.netease.live.im.contact.list.draft.Draft
import com.netease.live.im.contact.list.meta.BasicInfo
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import team.message.TeamTextMessage
import unnamed.ChatSessionFactory
import unnamed.ConversationItem
import unnamed.ServiceLocator
import unnamed.TeamChatSession

/**
 * Makes the sessions of the app's session list: team sessions for teams, one-to-one sessions for
 * everything else, with the messages their drafts show and the user data the middle server
 * returns for them.
 */
class BaseChatSessionFactory : ChatSessionFactory<P2PMessage, ContactExtend, BaseChatSession> {

    /**
     * Lazy, so the network service is looked up only on the first convert.
     */
    private val bizAdapter by lazy {
        ServiceLocator.getService(INetworkService::class.java).moshi.adapter(BizContactExt::class.java)
    }

    override fun createMessage(draft: Draft?): P2PMessage? {
        // Without a draft there is no message.
        draft ?: return null
        val type = SessionTypeEnum.typeOfValue(draft.sessionType)
        val raw = MessageBuilder.createTextMessage(draft.imAccId, type, draft.content)
        // The raw message gets the draft's save time too, so it and the wrapper agree.
        raw.time = draft.lastSaveTime
        // Team drafts become TeamTextMessage and all others TextMessage; both receive the same
        // field values.
        return if (type == SessionTypeEnum.Team) {
            TeamTextMessage(raw).apply {
                msgContent = draft.content
                time = draft.lastSaveTime
                uuid = "out"
                p2p = true
                sessionId = draft.imAccId
            }
        } else {
            TextMessage(raw).apply {
                msgContent = draft.content
                time = draft.lastSaveTime
                uuid = "out"
                p2p = true
                sessionId = draft.imAccId
            }
        }
    }

    override fun createSession(sessionId: String?, sessionType: SessionTypeEnum?): BaseChatSession? {
        // A null or empty id yields no session.
        if (sessionId.isNullOrEmpty()) {
            return null
        }
        val basic = BasicInfo(0, false, 0, 0)
        // Any type other than Team, including null, makes a P2P one-to-one session.
        return if (sessionType == SessionTypeEnum.Team) {
            TeamChatSession(sessionId, SessionTypeEnum.Team, basic)
        } else {
            SingleChatSession(sessionId, SessionTypeEnum.P2P, basic)
        }
    }

    override fun createRunnable(session: BaseChatSession?, input: ConversationItem<P2PMessage, ContactExtend>): Runnable? {
        session ?: return null
        // Nothing changes until the task runs; extend is always overwritten, while a null message
        // leaves the previous lastMsg in place.
        return Runnable {
            session.extend = input.extendInfo
            input.message?.let { session.lastMsg = it }
        }
    }

    override fun convert(input: MiddleContact): ConversationItem<P2PMessage, ContactExtend> {
        // A last message that is not a P2PMessage becomes null in the item.
        return ConversationItem(input.toContactExtend(bizAdapter), input.lastMessage as? P2PMessage)
    }
}
