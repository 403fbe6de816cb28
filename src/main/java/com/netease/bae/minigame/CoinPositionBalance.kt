/*
 * Moshi response model holding coin balances, all kept as strings, plus the exchange rate and an
 * icon value.
 */
package com.netease.bae.minigame

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinPositionBalance(
    val bizCoinBalance: String,
    val gameCoinBalance: String,
    val gameCurrencyBalance: String,
    val gameCoinExchangeRate: String,
    val gameCoinIcon: String
) : KAbsModel()
