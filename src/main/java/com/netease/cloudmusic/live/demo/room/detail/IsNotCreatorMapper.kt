/*
 * Inverts the creator's isMe flag of a RoomDetail input.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** Is not creator mapper. */
internal class IsNotCreatorMapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        // The inner return makes a null input yield false, so null never counts as not-creator.
        return !(input as RoomDetail? ?: return false).creator.isMe
    }
}
