/*
 * Carries a room's circle value, online count and Profile list for Moshi decoding; absent keys
 * leave 0 and an empty list.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RoomSync :INoProguard{
    var circle:Int=0
    var onlineNumber:Int=0
    var topList: List<Profile> = emptyList()
}
