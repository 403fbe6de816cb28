/*
 * Carries the gift panel's request values as strings, each with a default when not supplied.
 */
package com.netease.cloudmusic.live.demo.room

import androidx.annotation.Keep
import com.netease.cloudmusic.common.framework.KAbsModel

/**
 * Keeps the class and its field names from being removed or renamed by code shrinking.
 */
@Keep
data class GiftPanelParam(
    val isOpenPanel:String = "false",
    val giftId: String = "",
    val tab: String = "",
    val scene: String = "",
    val uid: String = ""
) : KAbsModel()
