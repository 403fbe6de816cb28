/*
 * Response body of initPopup; @Keep stops shrinking from removing or renaming its fields.
 */
package com.netease.bae.main.dialogtask

import androidx.annotation.Keep

@Keep
data class RegUserPopup(
    val showPopup: Boolean,
    /**
     * 用户当前金币
     */
    val coin: Int,
    /**
     * 明天签到可领取的金币
     */
    val tomorrowAmount: Int,
    /**
     * 奖励领用id
     */
    val rewardId: String?
)
