/*
 * Moshi-serialized model with an onPos flag defaulting to false and nullable liveRoomNo.
 */
package com.netease.bae.home.impl.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosInfoDto(var onPos: Boolean = false, var liveRoomNo: Long? = null) : KAbsModel()
