/*
 * Models a chat session on the IM contact list. It keeps the IM recent contact as raw data, reads
 * the user id from its extend info, and sorts the configured AI session ahead of all others.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.live.im.contact.list.meta.BasicInfo
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import unnamed.AiSessionConfig

open class BaseChatSession(
    sessionId: String,
    type: SessionTypeEnum,
    basic: BasicInfo,
    extend: ContactExtend? = null
) : ContactInfo<P2PMessage, ContactExtend>(sessionId, type, basic, extend, false, 0) {

    /**
     * Computed once at construction, so a later change to the configured AI id does not update
     * this flag; compareTo reads the other side's id fresh on each call.
     */
    val isAi: Boolean =
        sessionId == AiSessionConfig.aiSessionId().value

    // The AI session is always sorted ahead of every other session
    override fun compareTo(other: ContactInfo<P2PMessage, ContactExtend>): Int =
        when {
            // When both sides are the AI session, or neither is, the parent ordering decides.
            isAi && other.sessionId != AiSessionConfig.aiSessionId().value -> -1
            !isAi && other.sessionId == AiSessionConfig.aiSessionId().value -> 1
            else -> super.compareTo(other)
        }

    /**
     * Empty string when there is no extend info or no user info.
     */
    val userId: String
        get() = extend?.userInfo?.userId.orEmpty()

    /**
     * Takes the IM's recent contact of this session as its raw data.
     */
    fun updateRecentContact(contact: RecentContact?) {
        raw = contact
    }
}
