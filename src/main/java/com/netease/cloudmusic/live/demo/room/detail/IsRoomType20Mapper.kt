/*
 * Checks whether the room type in a RoomDetail input equals 20.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** Is room type 20 mapper. */
internal class IsRoomType20Mapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        // A null input returns false before roomInfo is read.
        val detail = input as RoomDetail? ?: return false
        val type = detail.roomInfo.roomType
        // Example: roomType 20 gives true, 21 gives false.
        return type == 20
    }
}
