package com.netease.cloudmusic.live.demo.minigame.meta

/** The entry to the game rooms, a full row. */
class GameRoomItem : IMiniGameItem {
    override fun viewType(): Int = 2
}
