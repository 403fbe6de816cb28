/*
 * One task's action code, reward worth and reward unit, read by a Moshi-generated adapter and
 * Serializable.
 */
package com.netease.bae.message.impl.config.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TaskConfig(
    //任务code
    var actionCode: String? = null,
    //奖励金数量
    var rewardWorth: String? = null,
    //奖励金单位
    var rewardUnit: String? = null,
) : INoProguard, Serializable
