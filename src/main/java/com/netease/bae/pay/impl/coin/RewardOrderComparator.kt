package com.netease.bae.pay.impl.coin

/**
 * Orders recharge rewards for display by their wt, the smaller first.
 */
class RewardOrderComparator : Comparator<AbsRechargeReward> {
    override fun compare(o1: AbsRechargeReward, o2: AbsRechargeReward): Int = compareValues(o1.wt, o2.wt)
}
