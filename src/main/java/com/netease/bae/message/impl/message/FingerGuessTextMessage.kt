/*
 * Always-shown finger guess text message whose attachment is a var and is null for other types.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.FingerGuessTextAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class FingerGuessTextMessage(raw: IMMessage) : SingleMessage(5103, raw) {

    var attachment = raw.attachment as? FingerGuessTextAttachment

    override fun isShow() = true
}
