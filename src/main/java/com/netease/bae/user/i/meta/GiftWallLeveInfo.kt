/*
 * Mutable Moshi model of six level fields, each with a default so the generated adapter can build
 * it from partial JSON.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftWallLeveInfo(
    var level: Int = 0,
    var iconUrl: String? = null,
    var credit: Long = 0,
    var nextLevelCredit: Long = 0,
    var currentLevelCredit: Long = 0,
    var levelType: Int = 0,
) : KAbsModel()
