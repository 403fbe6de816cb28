/*
 * Moshi response model for a coin exchange call: success flag, exchange number, traded amount and
 * an optional updated balance.
 */
package com.netease.bae.minigame

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinPositionExchange(
    val success: Boolean,
    val exchangeBizNo: String,
    val tradeExchangeAmt: Double,
    val balance: CoinPositionBalance? = null
): KAbsModel()
