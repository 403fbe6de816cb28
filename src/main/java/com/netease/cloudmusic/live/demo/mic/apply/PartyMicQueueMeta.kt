/*
 * Payload of the wait queue request: the queue entries, the server time and a current sort that
 * defaults to -1.
 */
package com.netease.cloudmusic.live.demo.mic.apply

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartyMicQueueMeta(
    val itemList: List<MicWaitInQueue>,
    val serverTime: Long,
    val currentSort: Int = -1
) : KAbsModel()
