package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * What the current user is to a room, as entering it answers: admin or not, their status in it,
 * the RTC token to join its voice, and whether the room is in game-lobby mode.
 */
@JsonClass(generateAdapter = true)
class RoomRelation : INoProguard {
    var admin: Boolean = false
    var gameLobby: Boolean? = null
    var roomUserStatus: RoomAuthority? = null
    var rtcToken: RoomToken? = null
    var subedAnchor: Boolean? = null
}
