package com.netease.appcommon.systemtime

import com.netease.cloudmusic.INoProguard

/**
 * The server's clock, in milliseconds since the epoch.
 */
data class SystemTime(val currentTime: Long = 0L) : INoProguard
