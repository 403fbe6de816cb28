/*
 * Wraps a type-23 point-transfer IM message, judging content from the attachment and reading a
 * transfer status from the raw message's local extension.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.PointTransferAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class PointTransferMessage(raw: IMMessage) : SingleMessage(23, raw) {
    val attachment: PointTransferAttachment? = raw.attachment as? PointTransferAttachment

    override fun hasContent(): Boolean {
        // A missing or non-effective attachment has content; an effective one has content only
        // when it is an accept this side sent.
        return attachment?.isEffect() != true || (attachment.transferType == "accept" && !this.isReceivedMsg)
    }
    /**
     * Reads status from the map under statusPointTransfer; a missing value or wrong type at either
     * step gives 0.
     */
    val pointTransferStatus: Int
        get() = ((this.raw.localExtension?.get("statusPointTransfer") as? Map<*, *>)?.get("status") as? Int)
            ?: 0

    override fun isShow(): Boolean = true
}
