package com.netease.cloudmusic.imicconnect.meta

import android.os.SystemClock

import com.netease.cloudmusic.INoProguard

data class RoleRequest(val token: String, val anchor: Boolean, var force: Boolean = false) :
    INoProguard {
    /**
     * Start time from SystemClock.elapsedRealtime(); milestone returns the time elapsed since it.
     */
    var id: Long = 0

    var uid: Long = 0

    var outer = false


    var keepRecord = false

    var from = ""
    var cancelMuteWhenRequestAnchor: Boolean = true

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
