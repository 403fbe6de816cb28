/*
 * Request model for loading a game; liveRoomNo is the only field that may be null.
 */
package com.netease.minigame

import com.netease.cloudmusic.common.framework.AbsModel

data class LoadGameRequest(
    val id: String,
    val appSource: String,
    val gameSource: String,
    val reason: String,
    val liveRoomNo: String?
) : AbsModel()
