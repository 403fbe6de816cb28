package com.netease.minigame

import com.netease.cloudmusic.common.framework.AbsModel

/**
 * The user's game coins after a game load.
 */
data class MiniGameBalance(
    val balance: Long = 0,
    val coinType: Int = 0
) : AbsModel()
