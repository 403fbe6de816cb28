/*
 * Wraps a kind-0 card notice message and reads the card info and mask Q&A out of its attachment,
 * casting the card info to UserCardWithQA on each read. A Q&A given to setMaskQA takes precedence
 * over the attachment's one.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.detail.card.CardNoticeAttachment
import com.netease.bae.message.impl.detail.holder.vh.UserCardWithQA
import com.netease.bae.message.impl.detail.holder.vh.UserIMCardInfo
import com.netease.bae.message.impl.detail.holder.vh.UserMaskQA
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * DESC：名片信息
 */
class MessageCardNotice(raw: IMMessage) : SingleMessage(0, raw) {

    val realAttachment = raw.attachment as? CardNoticeAttachment

    /**
     * Read again on every access; a missing attachment, card info or info falls back to a new
     * empty UserIMCardInfo.
     */
    val attachment: UserIMCardInfo
        get() = (realAttachment?.getCardInfo()?.let { it as UserCardWithQA }?.info) ?: UserIMCardInfo()

    private var storedMaskQA: UserMaskQA? = null

    /**
     * Returns the value given to setMaskQA, kept in storedMaskQA; when none is set, it is read
     * from the attachment.
     */
    val maskQA: UserMaskQA?
        get() {
            return storedMaskQA ?: realAttachment?.getCardInfo()?.let { it as UserCardWithQA }?.qa
        }

    /**
     * Passing null makes maskQA fall back to the attachment's Q&A again.
     */
    fun setMaskQA(qa: UserMaskQA?) {
        storedMaskQA = qa
    }

    override fun isShow(): Boolean {
        return true
    }

}
