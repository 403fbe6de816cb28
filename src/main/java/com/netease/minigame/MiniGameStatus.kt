/*
 * Model for a user's game state. gameStatus takes the values named by the constants below: 0 means
 * not in a game and 1 means in a game.
 */
package com.netease.minigame

import com.netease.cloudmusic.common.framework.AbsModel

data class MiniGameStatus(
    val gameId: String,
    val gameStatus: Int, // 0：不在游戏中  1：在游戏中
    val gameSource: String
) : AbsModel() {
    companion object {
        const val NO_IN_GAME = 0
        const val GAMING = 1
    }
}
