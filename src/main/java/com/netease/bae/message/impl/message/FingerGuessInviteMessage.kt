/*
 * Always-shown finger guess invite whose attachment is null unless the raw one is a
 * FingerGuessInviteAttachment.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.FingerGuessInviteAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class FingerGuessInviteMessage(raw: IMMessage) : SingleMessage(5104, raw) {

    val attachment = raw.attachment as? FingerGuessInviteAttachment

    override fun isShow() = true
}
