/*
 * Attachment carrying a coin amount, serialised to JSON by Moshi from its fields.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment

class CoinShopNoticeAttachment : SingleAttachment() {

    var coinAmount: Int = 0
    override fun toJson(): String {
        return moshi.adapter(CoinShopNoticeAttachment::class.java).toJson(this)
    }
}
