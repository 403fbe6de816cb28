/*
 * Describes one gift tag, with its type, name, background, panel code and color value.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class GiftTags(
    var tagType: String?,
    var tagName: String?,
    var backgroundAttr: BackgroundAttr?,
    var panelCode:String? = null,
    var tagRgb: String? = null,//礼物标签颜色值
):Serializable, INoProguard
