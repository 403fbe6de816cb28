/*
 * Credit-change message that is always valid, has no content and is never shown.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.CreditChangeAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 积分变更消息
 */
class CreditChangeMessage(raw: IMMessage) : SingleMessage(3310, raw) {

    /**
     * The cast gives null when the raw attachment is of another type.
     */
    var attachment: CreditChangeAttachment? = raw.attachment as? CreditChangeAttachment

    override fun isValid() = true

    override fun hasContent() = false

    override fun isShow() = false
}
