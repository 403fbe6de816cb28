/*
 * Mutable Moshi model holding two counts, an optional list of entries and an optional nested level
 * object, all defaulted.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftWallListDto(
    var activeCount: Int = 0,
    var allCount: Int = 0,
    var giftWallDetailInfoList: List<GiftWallListInfoDto>? = null,
    var levelInfo: GiftWallLeveInfo? = null,
) : KAbsModel()
