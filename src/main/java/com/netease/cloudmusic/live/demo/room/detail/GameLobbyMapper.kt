/*
 * Maps a RoomDetail input to the gameLobby flag of its relation.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** Gamelobby mapper. */
internal class GameLobbyMapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        val detail = input as RoomDetail?
        val relation = detail?.relation
        // A null detail, null relation or null flag all produce false instead of null.
        val result = relation?.gameLobby ?: false
        return result
    }
}
