/*
 * Tip message whose validity and session text both come from its CommonTipsAttachment.
 */
package com.netease.bae.message.impl.message

import android.content.Context
import com.netease.bae.message.impl.attachment.CommonTipsAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.MessageCallback2

class CommonTipsMessage(raw: IMMessage) : SingleMessage(25, raw) {

    val attachment: CommonTipsAttachment? = raw.attachment as? CommonTipsAttachment

    override fun isShow() = true

    override fun isValid(): Boolean {
        return attachment?.isValid() ?: false
    }

    override fun isVisibleInSession(): Boolean {
        // Hidden from the session when there is no attachment or externalDisplay is null or empty.
        return !attachment?.externalDisplay.isNullOrEmpty()
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence {
        // Gives an empty string when there is no attachment or no display text.
        return attachment?.externalDisplay ?: ""
    }
}
