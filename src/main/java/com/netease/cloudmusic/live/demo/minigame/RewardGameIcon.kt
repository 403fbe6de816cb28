package com.netease.cloudmusic.live.demo.minigame

import com.netease.cloudmusic.common.framework.KAbsModel

/**
 * The reward corner badge of the game icon config. Nothing reads its fields yet, so it keeps
 * none.
 */
class RewardGameIcon : KAbsModel()
