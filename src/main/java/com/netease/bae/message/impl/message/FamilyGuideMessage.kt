/*
 * Always-shown message whose attachment is a FamilyGuideAttachment, or null for other types.
 */
package com.netease.bae.message.impl.message

import com.netease.nimlib.sdk.msg.model.IMMessage

class FamilyGuideMessage(raw: IMMessage) : SingleMessage(21, raw) {


    val attachment = raw.attachment as? FamilyGuideAttachment

    override fun isShow() = true
}
