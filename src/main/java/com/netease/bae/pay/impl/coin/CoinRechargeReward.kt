/*
 * Coin recharge reward with count num; Moshi generates its adapter.
 */
package com.netease.bae.pay.impl.coin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CoinRechargeReward(val num: Int) : AbsRechargeReward()
