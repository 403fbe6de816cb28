package com.netease.cloudmusic.live.demo.minigame.meta

import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto

/** One game of the list, in its column. */
class NormalGameItem : IMiniGameItem {
    override fun viewType(): Int = 3
    var game: GameCenterShowDto? = null
    var position: GamePosition = GamePosition.Middle
}
