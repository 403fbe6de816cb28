/*
 * A VIP recharge reward carrying a number of days, read and written through its own Moshi adapter.
 */
package com.netease.bae.pay.impl.coin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VipRechargeReward(val days: Int) : AbsRechargeReward() {

}
