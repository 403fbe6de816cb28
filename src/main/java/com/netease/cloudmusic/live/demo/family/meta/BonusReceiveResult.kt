package com.netease.cloudmusic.live.demo.family.meta

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * 领取结果
 */
@JsonClass(generateAdapter = true)
@Keep
data class BonusReceiveResult(
    val receiveStatus: Boolean? =null,
)
