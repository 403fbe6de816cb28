/*
 * Holds a family level's member, sub-leader and tourist limits, all defaulting to 0, with a
 * generated Moshi adapter.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyLevelLimit(
        var level: Int = 0,
        var memberLimit: Int = 0,
        var subLeaderLimit: Int = 0,
        var touristLimit: Int = 0,
) : KAbsModel()
