/*
 * Maps a RoomDetail input to its creator, passing null through when the input is null.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** Creator mapper. */
internal class CreatorMapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        return (input as RoomDetail?)?.creator
    }
}
