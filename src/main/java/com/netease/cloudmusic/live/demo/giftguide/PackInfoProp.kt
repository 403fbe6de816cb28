/*
 * Holds a prop's canUseCount and expiredTime, which JSON must supply, plus optional desc, cover
 * and jumpUrl strings.
 */
package com.netease.cloudmusic.live.demo.giftguide

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PackInfoProp(
    val canUseCount: Long,
    val expiredTime: Long,
    val desc: String?,
    val cover: String?,
    val jumpUrl: String?
) : INoProguard, Serializable
