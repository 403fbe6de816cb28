/*
 * Reports whether the room in a RoomDetail input is of the free type.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** Free type mapper. */
internal class FreeTypeMapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        // A null detail or roomInfo falls back to false.
        val detail = input as RoomDetail?
        return detail?.roomInfo?.isFreeType ?: false
    }
}
