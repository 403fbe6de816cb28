/*
 * Raw background settings from JSON: radius, angle and color are kept as unparsed strings, and
 * every field defaults to null.
 */
package com.netease.cloudmusic.live.hybrid.halfstyle.rawmeta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BgRawMeta(
    val radius: String? = null, // 圆角半径
    val angle: String? = null, // 角度
    val bgColor: String? = null, // 背景颜色
    val url: String? = null
) : Serializable, INoProguard
