/*
 * Maps a RoomDetail input to the value of its identity() call.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** Identity mapper. */
internal class IdentityMapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        // A null input falls back to 2.
        return (input as RoomDetail?)?.identity() ?: 2
    }
}
