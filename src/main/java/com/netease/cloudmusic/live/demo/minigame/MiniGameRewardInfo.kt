/*
 * Two non-null flags and a non-null pendant icon string, parsed strictly by the generated Moshi
 * adapter, which rejects missing fields.
 */
package com.netease.cloudmusic.live.demo.minigame

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniGameRewardInfo (
        val jumpToRechargePage: Boolean,
        val canReceive: Boolean,
        val pendantIcon: String
):KAbsModel()
