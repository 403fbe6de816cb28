/*
 * Parses a JSON string into CPU names, clock speed and RAM thresholds using the Moshi instance
 * from the network service.
 */
package com.netease.cloudmusic.phone.meta

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.network.INetworkService
import unnamed.ServiceLocator

/**
 * Description：保底机型配置
 */
data class PhoneLevelConfigMeta(
    val cpu: List<String> = ArrayList(),
    val mHz: Int = 0,
    val ram: Int = 0
) : INoProguard {
    companion object {
        fun parse(jsonStr: String): PhoneLevelConfigMeta {
            // A null parse result or any exception, including one from the service lookup, yields
            // an empty-list, zero-valued instance, so callers never get null.
            return try {
                ServiceLocator.instance.getService(INetworkService::class.java).moshi.adapter(
                    PhoneLevelConfigMeta::class.java
                ).fromJson(jsonStr) ?: PhoneLevelConfigMeta()
            } catch (e: Exception) {
                e.printStackTrace()
                PhoneLevelConfigMeta()
            }
        }
    }
}
