/*
 * Holds the decoded result of a recharge check. The type code chooses between no action, limit,
 * prompt again or intercept, and the other fields describe first-recharge offers and rewards.
 */
package com.netease.bae.pay.impl.coin

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi generates the JSON adapter from this annotation. Every parameter has a default, so a JSON
 * object may omit any field.
 */
@JsonClass(generateAdapter = true)
data class RechargeCheckResponse(
    /**
     * 0 无
     * 1 限制
     * 2 再次提示
     * 3 拦截
     */
    val type: Int = 0,
    /**
     * 是否是首充
     */
    val firstTime: Boolean = false,
    /**
     * 首充且指定有产品
     */
    val onSaleProduct: Product? = null,
    /**
     * 返额活动
     */
    val rechargeReward: RechargeReward? = null,
    /**
     * 首充且无指定产品， 首充用户原价
     */
    val originalCoin: String? = null,
    /**
     * 1个音币能兑换视频电话币的数量
     */
    val voiceVideoCoinNum: Int = 0,
    /**
     * 首充折扣
     */
    val onSalePercent: Int = 0
) : INoProguard, Serializable {
    /**
     * These are named values for the type codes 0 to 3 listed on that field.
     */
    companion object {
        const val NONE = 0
        const val LIMIT = 1
        const val AGAIN = 2
        const val INTERCEPTION = 3
    }
}
