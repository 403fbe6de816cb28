/*
 * Maps a RoomDetail input to the liveRoomNo stored on its roomInfo, not the top-level one.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** Live room number mapper. */
internal class RoomInfoLiveRoomNoMapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        // A null detail or roomInfo yields 0L.
        return (input as RoomDetail?)?.roomInfo?.liveRoomNo ?: 0L
    }
}
