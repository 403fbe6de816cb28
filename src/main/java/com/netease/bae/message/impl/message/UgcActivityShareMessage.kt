/*
 * Message of type 22 wrapping an IM message with a UgcActivityShareAttachment. It is always shown,
 * and its preview text is activityText, or empty when the attachment is missing or of another
 * type.
 */
package com.netease.bae.message.impl.message

import android.content.Context
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.MessageCallback2
import unnamed.PropertyFlag

class UgcActivityShareMessage(raw: IMMessage) : SingleMessage(22, raw) {

    @PropertyFlag(false)
    val attachment: UgcActivityShareAttachment? = (raw.attachment as? UgcActivityShareAttachment)

    override fun isShow(): Boolean {
        return true
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return attachment?.activityText ?: ""
    }
}
