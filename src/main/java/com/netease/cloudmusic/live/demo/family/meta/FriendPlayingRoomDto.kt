/*
 * Holds one entry of a friend-in-room listing for Moshi: the four nullable String properties
 * default to null when absent, and every other property must be supplied.
 */
package com.netease.cloudmusic.live.demo.family.meta

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FriendPlayingRoomDto(
        val name: String? = null,
        val type: String? = null,
        val gender: Int,
        val avatarImgUrl: String? = null,
        val liveRoomNo: Long,
        val age: Long,
        val enterRoomTime: Long,
        val online: Boolean,
        val userId: Long,
        val numOfPos: Int,
        val rcmdType: String? = null
)
