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
    private var bizInfo: BizInfo = BizInfo()
) : BaseChatSession(sessionId, type, basic, extend) {

    var externalMsg: ExternalMessage? = null
        set(value) {
            field = value
            // Setting externalMsg also rewrites the EXTERNAL_CONTENT slot; null stores "" so
            // getContent falls through to the next slot.
            if (value != null) {
                val sessionType = ServiceLocator.getService(IContactList::class.java)
                    .decode(value, basic.unreadCount == 0)
                contentArray.put(EXTERNAL_CONTENT, sessionType)
            } else {
                contentArray.put(EXTERNAL_CONTENT, "")
            }
        }

    /**
     * Returns the first non-empty slot in priority order 1, EXTERNAL_CONTENT, RECALL_CONTENT,
     * MALE_FREE, 0, or "" when all are empty.
     */
    override fun getContent(): CharSequence {
        if (contentArray[1].isNullOrEmpty().not()) {
            return contentArray[1]!!
        }

        if (contentArray[EXTERNAL_CONTENT].isNullOrEmpty().not()) {
            return contentArray[EXTERNAL_CONTENT]!!
        }

        if (contentArray[RECALL_CONTENT].isNullOrEmpty().not()) {
            return contentArray[RECALL_CONTENT]!!
        }

        if (contentArray[MALE_FREE].isNullOrEmpty().not()) {
            return contentArray[MALE_FREE]!!
        }

        return if (contentArray[0].isNullOrEmpty().not()) {
            contentArray[0]!!
        } else ""
    }

    override fun mergeFrom(other: ContactInfo<P2PMessage, ContactExtend>) {
        super.mergeFrom(other)
        if (other is SingleChatSession) {
            // Takes the resolved value from other, not its raw field.
            intimacy = other.getIntimacy()
            // Assigned through the setter so the content slot is refreshed too.
            externalMsg = other.externalMsg
        }
    }

    /**
     * -1 means no local value has been set.
     */
    private var intimacy: Long = -1

    /**
     * 亲密度，取不到时返回0
     */
    fun getIntimacy(): Long {
        // With V2 enabled the local value is ignored; otherwise a negative value falls back to
        // extend.
        return if (SessionV2Config.isSessionV2Enabled()) {
            extend?.bizExtInfo?.intimacy ?: 0L
        } else {
            if (intimacy >= 0L) {
                intimacy
            } else {
                extend?.bizExtInfo?.intimacy ?: 0L
            }
        }
    }

    fun getExternalMsgTime(): Long {
        return externalMsg?.time ?: 0L
    }

    fun getBizInfo(): BizInfo = bizInfo

    fun setBizInfo(bizInfo: BizInfo) {
        this.bizInfo = bizInfo
    }

    fun setIntimacy(intimacy: Long) {
        this.intimacy = intimacy
    }
}
