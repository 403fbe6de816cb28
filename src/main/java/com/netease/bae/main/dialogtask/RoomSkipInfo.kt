/*
 * Moshi-adapted skip answer: needSkip decides routing, and skipRoomNo, which is nullable, names
 * the target room.
 */
package com.netease.bae.main.dialogtask

import com.netease.cloudmusic.common.framework.AbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomSkipInfo(
    val needSkip: Boolean,
    val skipRoomNo: String?,
) : AbsModel()
