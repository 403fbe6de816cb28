package com.netease.cloudmusic.live.demo.enter.meta

/**
 * The room whose entry is reported to the server.
 */
data class RoomEnterInfo(
    var liveRoomNo: Long = 0
)
