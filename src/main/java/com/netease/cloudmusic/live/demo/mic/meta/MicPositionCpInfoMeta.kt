/*
 * Holds the CpRoomInfo list for a mic position; micPosition sits outside the constructor, so JSON
 * reading sets it afterwards.
 */
package com.netease.cloudmusic.live.demo.mic.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MicPositionCpInfoMeta(
    var cpRoomInfoList: List<CpRoomInfo>? = null
) : KAbsModel() {
    var micPosition: Int = 0
}
