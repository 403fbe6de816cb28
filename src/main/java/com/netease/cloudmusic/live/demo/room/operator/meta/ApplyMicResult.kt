/*
 * Holds the result of a mic application, parsed with a Moshi-generated adapter; any missing field
 * falls back to -1, an empty string or false.
 */
package com.netease.cloudmusic.live.demo.room.operator.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyMicResult(
    val queueType: Int = -1, //麦位来源 1麦上 2排麦
    val rtcRoomNo: String = "",
    val sort: Int = -1,
    val sourceSort: Int = -1,//原排麦顺序
    val token: String = "",
    val transfer: Boolean = false,
    val userNo: Int = -1 //麦位索引
) : INoProguard {
    /**
     * These are the queueType values: 1 for on mic, 2 for the waiting queue.
     */
    companion object {
        const val INNER_MIC = 1
        const val WAITING_MIC = 2
    }
}
