/*
 * Maps a RoomDetail input to the chat room id of its roomInfo.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** Chat room id mapper. */
internal class ChatRoomIdMapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        // A null detail, roomInfo or id yields the string "null" rather than a Kotlin null.
        return (input as RoomDetail?)?.roomInfo?.chatRoomId ?: "null"
    }
}
