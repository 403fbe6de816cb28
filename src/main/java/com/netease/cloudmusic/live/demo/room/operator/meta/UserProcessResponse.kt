/*
 * Holds a user process result in which every field has a default, so Moshi's generated adapter can
 * fill in any key missing from the JSON.
 */
package com.netease.cloudmusic.live.demo.room.operator.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProcessResponse(
    var agoraToken: String = "",
    var queueType: Int = -1,
    val rtcRoomNo: String = "",
    val sort: Int = -1,
    val sourceSort: Int = -1,
    val transfer: Boolean = false,
    val userNo: Int = 0
) : INoProguard
