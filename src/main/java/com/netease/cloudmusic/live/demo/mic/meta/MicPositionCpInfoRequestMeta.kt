/*
 * Builds the query map for a mic-position CP info request; liveRoomNo is always included.
 */
package com.netease.cloudmusic.live.demo.mic.meta

data class MicPositionCpInfoRequestMeta(
    private val liveRoomNo: Long,
    val onPosPosition: Int = 0
) {
    fun toQueryParams(): Map<String, String> {
        // onPosPosition is sent only for 1 to 8 inclusive; the default 0, or 9, sends liveRoomNo
        // alone.
        return if (onPosPosition in 1..8) {
            mapOf(
                "liveRoomNo" to liveRoomNo.toString(),
                "onPosPosition" to onPosPosition.toString()
            )
        } else {
            mapOf(
                "liveRoomNo" to liveRoomNo.toString()
            )
        }
    }
}
