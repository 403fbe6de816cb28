/*
 * Sets the mspm of the room entry click event and is passed as a report callback.
 */
package com.netease.cloudmusic.live.demo.family.plugins

import unnamed.BILogEvent

object RoomEntryLogAction : (BILogEvent) -> Unit {
    override fun invoke(event: BILogEvent) {
        logClickEvent(event)
    }

    fun logClickEvent(doLog: BILogEvent) {
        doLog.mspm = "26.P55.S48.M000.K348.21440"
    }
}
