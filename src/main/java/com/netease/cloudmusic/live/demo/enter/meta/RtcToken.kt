/*
 * Holds an RTC position, room number, token and expiry, each defaulting to zero or empty.
 */
package com.netease.cloudmusic.live.demo.enter.meta

data class RtcToken(
    val pos: Int = 0,
    val rtcRoomNo: String = "",
    val token: String = "",
    val tokenExpire: Long = 0L
)
