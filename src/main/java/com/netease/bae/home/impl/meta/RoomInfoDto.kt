/*
 * Holds one room's data as sixteen nullable, mutable properties that all default to null, so any
 * subset may be filled. The @JsonClass annotation makes Moshi generate the JSON adapter that reads
 * and writes it.
 */
package com.netease.bae.home.impl.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomInfoDto(
    var userId: Long? = null,
    var liveRoomNo: Long? = null,
    var specialLiveRoomNo: Long? = null,
    var chatRoomId: Long? = null,
    var rtcRoomNo: String? = null,
    var roomType: Int? = null,
    var modeType: Int? = null,
    var lockType: Int? = null,
    var onPosType: Int? = null,
    var status: Int? = null,
    var themeId: Long? = null,
    var theme: String? = null,
    var slogan: String? = null,
    var notice: String? = null,
    var icon: String? = null,
    var extInfo: String? = null
) : KAbsModel()
