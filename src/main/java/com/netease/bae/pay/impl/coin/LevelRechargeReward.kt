/*
 * Reward holding one integer, num, turned to and from JSON by LevelRechargeRewardJsonAdapter.
 */
package com.netease.bae.pay.impl.coin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LevelRechargeReward(val num: Int) : AbsRechargeReward()
