/*
 * Message of type 8 for real-time chat. It is always shown, and valid only when the attachment is
 * a RealTimeChatAttachment whose own isValid() returns true.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.RealTimeChatAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.PropertyFlag

class VideoChatMessage(raw: IMMessage) : SingleMessage(8, raw) {
    @PropertyFlag(false)
    val attachment: RealTimeChatAttachment? = (raw.attachment as? RealTimeChatAttachment)

    var content: String? = null

    override fun isShow(): Boolean {
        return true
    }

    override fun isValid(): Boolean {
        return attachment?.isValid() == true
    }
}
