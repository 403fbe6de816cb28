/*
 * Moshi model for the exchange setting: a chosen position and an auto-exchange flag.
 */
package com.netease.bae.minigame

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameRechargeExchange(
    val position: Int, val autoExchange: Boolean
): KAbsModel()
