/*
 * Wraps an IM message as a call record that is always shown.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.RealTimeChatAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.SerializeField

/**
 * 音频/视频通话记录
 */
class AudioChatMessage(raw: IMMessage) : SingleMessage(7, raw) {
    var content: String? = null

    @SerializeField(false)
    val attachment: RealTimeChatAttachment? = raw.attachment as? RealTimeChatAttachment

    override fun isShow(): Boolean {
        return true
    }

    override fun isValid(): Boolean {
        // False when the raw attachment is missing or is not a RealTimeChatAttachment.
        return attachment?.isValid() ?: false
    }
}
