/*
 * Describes a gift sent in a message: which gift, how many, the batch and business type, the
 * payment and the giving and receiving users.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment
import com.netease.play.gift.meta.Gift

class GiftAttachment: SingleAttachment() {

    var batch = 0
    var bizType = ""

    var count = 0
    var worth: Long = 0
        get() = (gift?.worth ?: 0L) * count
    var gift: Gift? = null

    var payment: PayMent? = null
    var presentUser:GiftUser? = null
    var receiveUser:GiftUser? = null
    /**
     * Copies only batch, bizType, count and gift, and the copy shares the same Gift instance.
     * Payment and both users stay null.
     */
    fun makeClone(): GiftAttachment {
        var attachment=GiftAttachment()
        attachment.batch=batch
        attachment.bizType=bizType
        attachment.count=count
        attachment.gift=gift

        return attachment
    }
    override fun toJson(): String {
        val json = moshi.adapter(GiftAttachment::class.java)
                .toJson(this)
        // Each apostrophe in the JSON becomes two.
        return json.replace("'", "\'\'")
    }

    override fun isValid(): Boolean {
        return count >= 0 && gift != null && super.isValid()
    }
}
