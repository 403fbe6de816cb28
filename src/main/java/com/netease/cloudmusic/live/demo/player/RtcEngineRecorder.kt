package com.netease.cloudmusic.live.demo.player

import unnamed.AppLogger

/**
 * Writes to the log which RTC engine a user went on mic with.
 */
object RtcEngineRecorder {
    fun record(engine: String) {
        AppLogger.log("RtcEngineRecorder", "${System.currentTimeMillis()} onMic $engine")
    }
}
