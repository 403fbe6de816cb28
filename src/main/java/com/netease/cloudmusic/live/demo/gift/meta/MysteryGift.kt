/*
 * Holds one mystery-box gift: a required id, a count and a fallback display name.
 */
package com.netease.cloudmusic.live.demo.gift.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MysteryGift(val giftId: Long) : KAbsModel() {
    var count: Int = 0
    var giftName = ""
}
