/*
 * Holds the payload of a family mystery box gift message: the giver, the receiver, the gift that
 * was sent and the gifts drawn from the box. The read-only properties give derived views of that
 * gift.
 */
package com.netease.bae.message.impl.attachment

import com.netease.bae.user.i.meta.Profile
import com.netease.live.im.attachment.SingleAttachment
import com.netease.play.gift.IGiftService
import com.netease.play.gift.meta.Gift
import unnamed.ServiceLocator

class FamilyMysteryBoxAttachment : SingleAttachment() {
    var presentPrice: Int = 0
    var presentUser: Profile? = null
    var receiveUser: Profile? = null
    var batch: Int = 0
    var gift: FamilyMysteryGift? = null
    var mysteryBoxGifts: List<FamilyMysteryGift>? = null

    /**
     * Looks up the full gift by giftId through IGiftService. If the service has no entry, it
     * builds a Gift from the id and name in the payload. It is null only when gift is null.
     */
    val real: Gift?
        get() = this.gift?.let {
            ServiceLocator.instance.getService(IGiftService::class.java)
                .getGift(it.giftId) ?: Gift(it.giftId, name = it.giftName)
        }

    /**
     * This is 0 when no gift is present, so callers never see null.
     */
    val number: Int
        get() = this.gift?.count ?: 0

    /**
     * Serializes the whole attachment with the moshi adapter for this class.
     */
    override fun toJson(): String {
        return moshi.adapter(FamilyMysteryBoxAttachment::class.java).toJson(this)
    }
}
