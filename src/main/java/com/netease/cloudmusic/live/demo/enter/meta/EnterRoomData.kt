/*
 * Pairs a room authority with an RTC token; both are nullable and default to null.
 */
package com.netease.cloudmusic.live.demo.enter.meta

import com.netease.cloudmusic.live.demo.room.detail.RoomAuthority

data class EnterRoomData(
    val roomUserStatus: RoomAuthority? = null,
    val rtcToken: RtcToken? = null
)
