/*
 * Raw starting scale, opacity and entry direction for an animation; each stays null when its JSON
 * key is missing.
 */
package com.netease.cloudmusic.live.hybrid.halfstyle.rawmeta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AnimStartRawMeta(
    val scale: Float? = null, // 初始缩放比例
    val opacity: Float? = null, // 初始透明度
    val direction: String? = null // 进入方向
) : Serializable, INoProguard
