/*
 * Turns a live room number into a fixed query-parameter map in which only targetId varies.
 */
package com.netease.cloudmusic.live.demo.mic.meta

internal data class MicCpQuickReachRequestMeta(
    private val liveRoomNo: Long,
) {
    fun buildQueryParams() = mapOf(
        "scene" to "6",
        "targetType" to "3",
        "targetId" to "$liveRoomNo",
        "stayRoomDuration" to "120",
    )
}
