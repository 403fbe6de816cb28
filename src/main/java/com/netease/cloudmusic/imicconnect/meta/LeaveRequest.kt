package com.netease.cloudmusic.imicconnect.meta

import android.os.SystemClock

import com.netease.cloudmusic.INoProguard

import unnamed.LiveRoomType

data class LeaveRequest(
    val channelId: String,
    var channel: LiveRoomType = LiveRoomType.xinyan,
    var outer: Boolean = false,
    val force: Boolean = false
) : INoProguard {

    var uid: Long = 0

    var from = ""
    /**
     * Must come from SystemClock.elapsedRealtime(); a wall-clock value here would make milestone
     * durations meaningless.
     */
    var id = 0L

    var calleeNumber: Long = 0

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
}
