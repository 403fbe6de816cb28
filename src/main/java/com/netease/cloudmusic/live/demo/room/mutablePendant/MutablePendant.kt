/*
 * Holds the optional pendant pieces of a room, each null until set.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.live.demo.room.mutablePendant.coin.Coin
import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.Rocket
import com.netease.cloudmusic.live.demo.room.mutablePendant.task.RemainTask
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGame

data class MutablePendant(
    var coin: Coin? = null,
    var task: RemainTask? = null,
    var rocket: Rocket? = null,
    var turnGame: TurnGame? = null
) : INoProguard {

    /**
     * Ignores turnGame: with only turnGame set, or with nothing set, this returns true.
     */
    fun emptyWithoutTurnGame(): Boolean = coin == null && task == null && rocket == null
}
