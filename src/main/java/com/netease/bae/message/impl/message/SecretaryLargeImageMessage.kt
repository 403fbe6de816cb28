/*
 * Wraps a type-11 official image message; it is always shown, flagged as official, and valid only
 * when the image attachment exists and reports itself valid.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.OfficialImageAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class SecretaryLargeImageMessage(raw: IMMessage) : SingleMessage(11, raw) {
    val attachment: OfficialImageAttachment? = raw.attachment as? OfficialImageAttachment

    override fun isOfficialMsg(): Boolean = true

    override fun isShow(): Boolean = true

    override fun isValid(): Boolean = (attachment?.isValid() == true)
}
