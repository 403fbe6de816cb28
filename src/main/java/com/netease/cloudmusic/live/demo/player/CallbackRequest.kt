package com.netease.cloudmusic.live.demo.player

/**
 * One RTC client callback to the server: the room, the callback type (91 audio started, 92 audio
 * stopped) and the RTC supplier.
 */
internal data class CallbackRequest(
    val liveRoomNo: Long,
    val type: Int,
    val supplierType: Int
)
