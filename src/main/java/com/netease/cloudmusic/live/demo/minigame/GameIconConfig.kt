/*
 * Holds an optional coin string plus optional notice and reward icon entries, read and written by
 * a generated Moshi adapter.
 */
package com.netease.cloudmusic.live.demo.minigame

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameIconConfig (
        var coin: String?,
        var notice: NoticeGameIcon?,//通知角标
        var reward: RewardGameIcon?
):KAbsModel()
