/*
 * Moshi model holding an optional live room number, null by default.
 */
package com.netease.bae.home

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniRoomCreateMeta (
    var liveRoomNo : Long? = null
): KAbsModel()
