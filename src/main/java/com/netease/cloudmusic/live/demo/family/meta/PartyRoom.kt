package com.netease.cloudmusic.live.demo.family.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * A party room recommended in the chat: its number, the users shown on it and its covers.
 */
@JsonClass(generateAdapter = true)
data class PartyRoom(
    var liveRoomNo: Long = 0,
    var rcmdUserIdList: List<Long>? = null,
    var roomCoverList: List<String>? = null
) : KAbsModel()
