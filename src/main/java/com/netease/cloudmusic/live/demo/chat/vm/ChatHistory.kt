package com.netease.cloudmusic.live.demo.chat.vm

/**
 * The history of a room's chat.
 */
object ChatHistory {

    /**
     * Which room's history to load; anchor loads from the newest message again instead of going on
     * from the last page.
     */
    data class QueryHistoryParam(
        val roomId: String,
        val anchor: Boolean
    )
}
