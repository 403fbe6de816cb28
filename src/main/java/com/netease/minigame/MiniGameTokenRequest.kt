/*
 * Token request model. The type field carries one of the constants below, Type_Renew (1) or
 * Type_New (2).
 */
package com.netease.minigame

import com.netease.cloudmusic.common.framework.AbsModel

data class MiniGameTokenRequest(
    val channel: String,
    val appSource: String,
    val type: Int,
    val language: String
) : AbsModel() {
    companion object {
        const val Type_Renew = 1
        const val Type_New = 2
    }
}
