/*
 * A serializable prop record: remaining use count and expiry time, plus optional desc, cover and
 * jumpUrl strings.
 */
package com.netease.heatup.gift.impl.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PackInfoProp(
    val canUseCount: Long,
    val expiredTime: Long,
    val desc: String?,
    val cover: String?,
    val jumpUrl: String?,
) : INoProguard, Serializable
