package com.netease.cloudmusic.live.demo.room.container.recommend.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/** A room that the recommend polling offers, by its number. */
@JsonClass(generateAdapter = true)
data class RecommendLive(val liveRoomNo: Long) : INoProguard
