package com.netease.cloudmusic.live.demo.monitor

/**
 * The entry that a tracker reports on: when it began ([enterTime]), its session id, the kind of
 * entry ([liveType]) and the start info sent with the first step.
 */
open class TimedTracker {
    var liveType: Int = 0
    var sessionId: Long = 0L
    var enterTime: Long = 0L
    var startInfo: String = ""
}
