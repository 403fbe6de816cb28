/*
 * Declares CpRoomInfo, a model with an optional CpRoomInfoX and a position that defaults to 0.
 */
package com.netease.cloudmusic.live.demo.mic.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpRoomInfo(
    var cpRoomInfo: CpRoomInfoX? = null,
    var position: Int? = 0
) : KAbsModel()
