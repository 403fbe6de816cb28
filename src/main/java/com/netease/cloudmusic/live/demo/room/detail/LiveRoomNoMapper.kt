/*
 * Maps a RoomDetail input to its top-level liveRoomNo, using 0L when the input is null.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** Live room number mapper. */
internal class LiveRoomNoMapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        return (input as RoomDetail?)?.liveRoomNo ?: 0L
    }
}
