package com.netease.cloudmusic.live.demo.monitor

import unnamed.Logger

/**
 * Logs a room exit with its type and how long the user stayed since entering.
 */
class RoomExitTracker : TimedTracker() {
    fun onExit(type: Int) {
        val stay = if (enterTime > 0) System.currentTimeMillis() - enterTime else 0L
        Logger.info("RoomExitTracker", "exit session=$sessionId type=$type stay=$stay")
    }
}
