/*
 * Maps a String input to whether it has any characters.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** String is not empty. */
internal class NonEmptyStringMapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        // The input must be a non-null String; the non-nullable cast throws otherwise.
        return (input as String).isNotEmpty()
    }
}
