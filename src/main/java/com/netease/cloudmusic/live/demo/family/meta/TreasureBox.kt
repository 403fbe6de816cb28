package com.netease.cloudmusic.live.demo.family.meta

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 *  描述：宝箱信息
 */
@JsonClass(generateAdapter = true)
@Keep
data class TreasureBox(
    val treasureBoxId: Long,
    val treasureBoxType: String,
    val progressBarAmount: Long,
    val progressCleanTime: Long,
    val processBarId: Long,
    val weekFamilyLevel: Int,
    val tbWeekNo: String,
    val familyName: String,
    val familyLevel: Int,
)
