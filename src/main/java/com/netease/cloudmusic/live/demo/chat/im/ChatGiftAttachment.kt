/*
 * Gift attachment carrying a count, a gift, two users, a batch and a price, serialized with Moshi
 * and convertible to a GiftAttachment.
 */
package com.netease.cloudmusic.live.demo.chat.im

import com.netease.bae.message.impl.attachment.GiftAttachment
import com.netease.bae.message.impl.attachment.GiftUser
import com.netease.play.gift.meta.Gift

class ChatGiftAttachment() : ChatAttachment() {
    var count = 0
    var gift: Gift? = null
    var receiveUser: GiftUser? = null
    var presentUser: GiftUser? = null
    var batch = 0
    var bizType = ""
    var presentPrice = 0

    fun makeClone(): GiftAttachment {
        // Only batch, bizType, count and gift are copied, and gift is the same object rather than
        // a copy. The users and presentPrice are not set on the clone.
        val clone = GiftAttachment()
        clone.batch = batch
        clone.bizType = bizType
        clone.count = count
        clone.gift = gift
        return clone
    }

    override fun toJson(): String {
        // Every single quote in the output is doubled.
        return moshi.adapter(ChatGiftAttachment::class.java).toJson(this).replace("'", "''")
    }

    val worth: Long
        get() = (gift?.worth ?: 0L) * count

    /**
     * A count of 0 still passes.
     */
    override fun isValid() = count >= 0 && gift != null && super.isValid()

}
