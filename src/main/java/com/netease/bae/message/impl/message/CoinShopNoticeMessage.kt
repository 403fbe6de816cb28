/*
 * Always-shown message whose attachment is the raw one as CoinShopNoticeAttachment, or null.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.CoinShopNoticeAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class CoinShopNoticeMessage(raw: IMMessage) : SingleMessage(24, raw) {

    val attachment = raw.attachment as? CoinShopNoticeAttachment

    override fun isShow() = true
}
