/*
 * Holds one gift entry: a required id, plus a count and a name that default to 0 and empty.
 */
package com.netease.bae.message.impl.attachment

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FamilyMysteryGift(
    val giftId: Long
) : KAbsModel() {
    var count: Int = 0
    var giftName: String = ""
}
