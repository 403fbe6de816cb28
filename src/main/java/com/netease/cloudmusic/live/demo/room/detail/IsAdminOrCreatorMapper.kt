/*
 * Yields true when the creator's isMe flag is set or the relation's admin flag is true.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** Admin or creator mapper. */
internal class IsAdminOrCreatorMapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        val detail = input as RoomDetail?
        val creator = detail?.creator
        return when {
            // The creator check is tried first; otherwise a null detail or relation gives false.
            creator != null && creator.isMe -> true
            else -> detail?.relation?.admin ?: false
        }
    }
}
