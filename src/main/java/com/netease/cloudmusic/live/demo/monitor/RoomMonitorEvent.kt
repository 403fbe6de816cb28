package com.netease.cloudmusic.live.demo.monitor

import com.squareup.moshi.JsonClass
import unnamed.TraceModule

/**
 * The room entry an event belongs to: its room, kind, session, owner and start time.
 */
@JsonClass(generateAdapter = true)
data class CommonInfo(
    val liveId: String,
    val type: Int,
    val sessionId: Long,
    val creatorUserId: String,
    val startTime: Long
)

/**
 * One step of a room entry, reported under the party's biz type.
 */
class RoomMonitorEvent(
    val common: CommonInfo,
    val phase: TraceModule,
    val step: String,
    val stubStep: String,
    val info: String,
    val ext: Map<String, Any> = emptyMap()
) {
    val bizType: String = "party"

    var mspm: String = ""
}
