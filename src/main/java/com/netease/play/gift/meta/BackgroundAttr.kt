package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

/**
 * 背景信息
 * @param gradientRgbs 渐变色集合，rgb格式（0xFFFFFF）
 * @param imgInfo 自定义背景
 */
data class BackgroundAttr(
    var gradientRgbHexStart: String?,
    var gradientRgbHexEnd: String?,
    var gradientRgbs: List<String>?,
    var imgInfo: BackgroundImageInfo? = null
): Serializable, INoProguard
