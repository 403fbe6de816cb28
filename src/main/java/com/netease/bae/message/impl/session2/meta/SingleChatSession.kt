/*
 * Holds a one-to-one chat session whose preview text comes from a content array by a fixed
 * priority. Setting externalMsg writes its decoded text into the EXTERNAL_CONTENT slot, or clears
 * that slot. mergeFrom runs the base merge first and then copies intimacy and externalMsg, so both
 * setters fire. Intimacy is read from the extension when session V2 is on; otherwise a locally set
 * value takes precedence.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.bae.message.impl.external.ExternalMessage
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.meta.BasicInfo
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ServiceLocator
import unnamed.SessionV2Config

class SingleChatSession(
    sessionId: String,
    type: SessionTypeEnum,
    basic: BasicInfo,
    extend: ContactExtend? = null,
    // 会话里的业务信息
    var bizInfo: BizInfo = BizInfo()
) : BaseChatSession(sessionId, type, basic, extend) {

    var externalMsg: ExternalMessage? = null
        set(value) {
            field = value
            // decode is told whether the unread count is zero. A null message stores "" so that
            // getContent skips the slot.
            if (value != null) {
                val sessionType = ServiceLocator.getService(IContactList::class.java)
                    .decode(value, basic.unreadCount == 0)
                contents.put(EXTERNAL_CONTENT, sessionType)
            } else {
                contents.put(EXTERNAL_CONTENT, "")
            }
        }

    /**
     * Checks slot 1, then external, recall, MALE_FREE, then slot 0. For example, if slot 1 is
     * empty and the external slot holds "x", the result is "x".
     */
    override fun getContent(): CharSequence {
        if (contents[1].isNullOrEmpty().not()) {
            return contents[1]!!
        }

        if (contents[EXTERNAL_CONTENT].isNullOrEmpty().not()) {
            return contents[EXTERNAL_CONTENT]!!
        }

        if (contents[RECALL_CONTENT].isNullOrEmpty().not()) {
            return contents[RECALL_CONTENT]!!
        }

        if (contents[MALE_FREE].isNullOrEmpty().not()) {
            return contents[MALE_FREE]!!
        }

        return if (contents[0].isNullOrEmpty().not()) {
            contents[0]!!
        } else ""
    }

    override fun mergeFrom(other: ContactInfo<P2PMessage, ContactExtend>) {
        super.mergeFrom(other)
        if (other is SingleChatSession) {
            intimacy = other.intimacy
            externalMsg = other.externalMsg
        }
    }

    /**
     * -1 means unset. Any value of 0 or more overrides the extension only while V2 is off, and
     * setting a negative value restores the extension reading.
     */
    private var localIntimacy: Long = -1

    /**
     * 亲密度，取不到时返回0
     */
    var intimacy: Long
        get() {
            return if (SessionV2Config.isSessionV2Enabled()) {
                extend?.bizExtInfo?.intimacy ?: 0L
            } else {
                if (localIntimacy >= 0L) {
                    localIntimacy
                } else {
                    extend?.bizExtInfo?.intimacy ?: 0L
                }
            }
        }
        set(value) {
            localIntimacy = value
        }

    fun getExternalMsgTime(): Long {
        // Gives 0 when there is no external message.
        return externalMsg?.time ?: 0L
    }
}
