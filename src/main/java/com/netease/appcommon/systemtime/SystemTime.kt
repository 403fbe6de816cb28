package com.netease.appcommon.systemtime

import com.netease.cloudmusic.INoProguard

/**
 * The server's clock, in milliseconds since the epoch, with the bounds of the server's current day
 * (todayStartTime to todayEndTime).
 */
data class SystemTime(
    val currentTime: Long = 0L,
    val todayStartTime: Long = 0L,
    val todayEndTime: Long = 0L,
) : INoProguard
