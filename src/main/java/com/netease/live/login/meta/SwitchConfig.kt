/*
 * Holds account-switching settings: how many account history entries to keep, an optional
 * same-account test and a monitoring sample rate, with equality and hashing over all three fields.
 */
package com.netease.live.login.meta

import com.netease.live.login.account.LocalAccount

/**
 * 账号切换配置
 * @param saveMax 保存账号历史的最大数量
 * @param localAccountCompare 判断两个账号是否为同一个账号的 lambda
 * @param monitorSample 监控采样率
 */
class SwitchConfig(
    val saveMax: Int,
    val localAccountCompare: ((LocalAccount, LocalAccount) -> Boolean)?,
    val monitorSample: Double = 0.0
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchConfig) return false

        if (saveMax != other.saveMax) return false
        if (localAccountCompare != other.localAccountCompare) return false
        if (monitorSample != other.monitorSample) return false

        return true
    }

    override fun hashCode(): Int {
        var result = saveMax
        // Folds fields in the same order equals checks them, e.g. saveMax 5, null lambda, sample
        // 0.0 gives 5*31+0=155, then 155*31+0=4805.
        result = 31 * result + (localAccountCompare?.hashCode() ?: 0)
        result = 31 * result + monitorSample.hashCode()
        return result
    }

    override fun toString(): String {
        return "SwitchConfig(saveMax=$saveMax, localAccountCompare=$localAccountCompare, monitorSample=$monitorSample)"
    }

}
