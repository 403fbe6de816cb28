/*
 * Moshi data model with two nullable strings and a nullable played flag, each left null when
 * absent from JSON.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosDynamic(
        var dynamicUrl: String?,
        var dynamicSecondPartWhenGetMic: String?,
        var played: Boolean? // 动画是否播放过
) : KAbsModel()
