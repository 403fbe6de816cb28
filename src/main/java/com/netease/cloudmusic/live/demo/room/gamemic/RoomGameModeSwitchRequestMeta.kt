/*
 * Holds a game mode switch request. toMap renders both fields as strings, for example 12345 and
 * true become "12345" and "true".
 */
package com.netease.cloudmusic.live.demo.room.gamemic

import com.netease.cloudmusic.common.framework.KAbsModel

data class RoomGameModeSwitchRequestMeta(val liveRoomNo: Long, val open: Boolean) : KAbsModel() {

    fun toMap(): Map<String, String> {
        return mapOf("liveRoomNo" to "$liveRoomNo", "open" to "$open")
    }
}
