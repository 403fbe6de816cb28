/*
 * Moshi-generated holder for up to five optional reward kinds. RechargeDialog drops the null ones
 * and sorts the rest before building views.
 */
package com.netease.bae.pay.impl.coin

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class RechargeReward(
    val vip: VipRechargeReward?,
    val level: LevelRechargeReward?,
    val medal: MedalRechargeReward?,
    val coin: CoinRechargeReward?,
    val freeTime: FreeTimeChargeReward?
) : INoProguard, Serializable
