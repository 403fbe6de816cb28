package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * What the current user may do in a room: whether they own it, manage it, or follow (collect) it.
 */
@JsonClass(generateAdapter = true)
data class RoomAuthority(
    var collectRoomOwner: Boolean = false,
    var roomAdmin: Boolean = false,
    var roomOwner: Boolean = false
) : KAbsModel()
