/*
 * Game token model; token is mutable, while expireMills is fixed once built.
 */
package com.netease.minigame

import com.netease.cloudmusic.common.framework.AbsModel

data class MiniGameToken(
    val expireMills: Long,
    var token: String
) : AbsModel()
