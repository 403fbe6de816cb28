/*
 * A generic factory contract for a contact list: it builds a message from a draft, a contact
 * session from an id and type, and a Runnable from a session and conversation item. Every method
 * may return null.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.draft.Draft
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

interface ChatSessionFactory<M : AbsMessage, E : ExtendInfo, C : ContactInfo<M, E>> : unnamed.MiddleContactConverter<ConversationItem<M, E>> {
    fun createMessage(draft: Draft?): M?
    fun createSession(sessionId: String?, sessionType: SessionTypeEnum?): C?
    fun createRunnable(session: C?, input: ConversationItem<M, E>): Runnable?
}
