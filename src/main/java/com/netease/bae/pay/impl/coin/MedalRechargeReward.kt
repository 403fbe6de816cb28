/*
 * Reward holding an image URL string, converted by MedalRechargeRewardJsonAdapter.
 */
package com.netease.bae.pay.impl.coin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MedalRechargeReward(val imgUrl: String) : AbsRechargeReward()
