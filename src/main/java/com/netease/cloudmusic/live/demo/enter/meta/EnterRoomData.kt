package com.netease.cloudmusic.live.demo.enter.meta

/**
 * Both parts default to null, so callers must handle either being absent.
 */
data class EnterRoomData(
    val roomUserStatus: RoomUserStatus? = null,
    val rtcToken: RtcToken? = null
)
