package com.netease.cloudmusic.live.demo.room.operator.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * The answer to a kick-out: whether the user was put out of the room.
 */
@JsonClass(generateAdapter = true)
data class KickResult(
    val success: Boolean
) : INoProguard
