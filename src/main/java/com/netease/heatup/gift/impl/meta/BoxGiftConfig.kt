/*
 * Holds the high and low box tiers and maps a gift id to its tier.
 */
package com.netease.heatup.gift.impl.meta

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoxGiftConfig(
    val highClass: BoxGiftItemConfig?,
    val lowClass: BoxGiftItemConfig?
) {

    /** 礼物所属档位：1 高档，2 低档，0 都不属于 */
    fun getTier(giftId: Long): Int {
        // High is checked first, so an id that is in both lists gives 1.
        return if (highClass?.giftIds?.contains(giftId) == true) 1
        else if (lowClass?.giftIds?.contains(giftId) == true) 2
        else 0
    }
}
