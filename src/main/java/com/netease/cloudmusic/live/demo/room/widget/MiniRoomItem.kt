/*
 * Moshi-generated model for one hottest-room entry, reading the nullable liveRoomNo JSON field.
 */
package com.netease.cloudmusic.live.demo.room.widget

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniRoomItem(

    @Json(name = "liveRoomNo")
    var liveRoomNo: Long? = null

) : KAbsModel()
