/*
 * A mutable record of four nullable gift fields that default to empty strings and zero, with a
 * Moshi adapter generated for it.
 */
package com.netease.cloudmusic.live.demo.mic.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MicPositionCpGiftRecordMeta(
    var giftIcon: String? = "",
    var giftId: Long? = 0,
    var giftName: String? = "",
    var giftPrice: Long? = 0,
) : KAbsModel()
