/*
 * Wraps a type-18 IM message with its share-card attachment, or null when the raw attachment is
 * another type; it is always shown, always valid, and needs no operation or progress display.
 */
package com.netease.bae.message.impl.message

import com.netease.nimlib.sdk.msg.model.IMMessage

class NormalShareMessage(raw: IMMessage) : SingleMessage(18, raw) {
    val attachment: NormalShareAttachment? = raw.attachment as? NormalShareAttachment
    override fun isShow(): Boolean = true

    override fun isValid(): Boolean {
        return true
    }

    override fun needOperate(): Boolean = false
    override fun needShowProgress(): Boolean = false
}
