/*
 * Type 6 template message that hides "first_credit_income" notices. When isInviteClosedByVersion
 * is true, it also hides "cp_cottage_notice" notices and treats them as invalid.
 */
package com.netease.bae.message.impl.message

import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.JsonParse
import unnamed.isInviteClosedByVersion

class SysImageMessage(raw: IMMessage) : TemplateBaseMessage(6, raw) {
    override fun isShow(): Boolean {
        return if (attachment?.ext?.type == "first_credit_income") {
            false
        } else if (isInviteClosedByVersion() && attachment?.ext?.type == "cp_cottage_notice") {
            false
        } else {
            super.isShow()
        }
    }

    /**
     * Mirrors the conditions in isShow so the hidden notices also report no content.
     */
    override fun hasContent(): Boolean {
        return if (attachment?.ext?.type == "first_credit_income") {
            false
        } else if (isInviteClosedByVersion() && attachment?.ext?.type == "cp_cottage_notice") {
            false
        } else {
            super.hasContent()
        }
    }

    /**
     * Replaces the attachment validity check, so every other message is valid even without a
     * template attachment.
     */
    override fun isValid(): Boolean {
        return if (isInviteClosedByVersion() && attachment?.ext?.type == "cp_cottage_notice") {
            false
        } else {
            true
        }
    }

    /**
     * Null when the message has no template attachment.
     */
    @JsonParse(false)
    val image: String?
        get() = attachment?.image
}
