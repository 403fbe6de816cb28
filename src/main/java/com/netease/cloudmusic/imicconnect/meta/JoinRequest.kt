package com.netease.cloudmusic.imicconnect.meta

import android.os.SystemClock

import com.netease.cloudmusic.INoProguard

import unnamed.LiveRoomType

data class JoinRequest(
    val channelId: String,
    val channel: LiveRoomType,
    val token: String = "",
    val anchor: Boolean = false,
    val uid: Long = 0,
    val mute: Boolean = false
) : INoProguard {

    var tokenExpireMs = 0L

    var calleeNumber: Long = 0

    var from = ""
    /**
     * Start time on the SystemClock.elapsedRealtime clock; milestone measures from it, so left at
     * 0 it returns time since boot.
     */
    var id = 0L
    var last = 0L
        private set

    // Elapsed realtime since [id]; when [mark] is set, also records the current time as [last].
    fun milestone(mark: Boolean = true): Long {
        val now = SystemClock.elapsedRealtime()
        if (mark) {
            last = now
        }
        return now - id
    }

    var profile = -1

    var scenario = -1
}
