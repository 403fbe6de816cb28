package com.netease.cloudmusic.live.demo.monitor

import unnamed.Logger

/**
 * Writes each step of entering, minimising and leaving a room to the log, with its time and
 * whether it succeeded.
 */
object EnterStepRecorder {
    fun record(step: String, success: Boolean) {
        Logger.info("EnterStepRecorder", "${System.currentTimeMillis()} $step ${if (success) "succ" else "fail"}")
    }
}
