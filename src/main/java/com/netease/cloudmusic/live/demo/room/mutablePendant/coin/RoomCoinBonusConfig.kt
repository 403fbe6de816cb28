package com.netease.cloudmusic.live.demo.room.mutablePendant.coin

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * The empty default lets a payload without "name" still parse.
 */
@JsonClass(generateAdapter = true)
data class RoomCoinBonusConfig(val name: String = "") : INoProguard
