/*
 * Recharge reward granting voice and video time; Moshi generates the adapter.
 */
package com.netease.bae.pay.impl.coin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FreeTimeChargeReward(
    val voiceTime: Int /* 语音 */,
    val videoTime: Int /* 视频 */
) : AbsRechargeReward()
