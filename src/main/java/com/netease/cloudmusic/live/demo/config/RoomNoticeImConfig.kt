/*
 * Moshi model for one IM config entry, a position code with its keys; the view model reads the
 * keys of the entry whose position is TYPE_ROOM_MSG.
 */
package com.netease.cloudmusic.live.demo.config

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomNoticeImConfig(
    val position: Int,
    val keys: List<String>,
) : KAbsModel() {
    companion object {
        const val TYPE_ROOM_GLOBAL_IM = 6
        const val KEY_GAME_LOBBY = "gameLobby"

        const val TYPE_ROOM_MSG = 7

        const val TYPE_ROOM_FUNCTION = 8
    }
}
