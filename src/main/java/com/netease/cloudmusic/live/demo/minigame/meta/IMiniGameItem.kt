package com.netease.cloudmusic.live.demo.minigame.meta

/**
 * A row of the mini game list: 1 the hottest rooms, 2 the game room entry (both a full row), 3 a
 * game, three to a row.
 */
interface IMiniGameItem {
    fun viewType(): Int
}
