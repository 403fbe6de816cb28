/*
 * RTC message of type 5009 carrying prompt text, an icon and color strings, which toInfo converts
 * into a PromptInfo.
 */
package com.netease.bae.message.impl.message.p2p

import android.graphics.Color
import com.netease.bae.message.RTCMessage
import com.netease.bae.message.impl.vchat.meta.PromptInfo
import unnamed.ColorRes2
import unnamed.getAppColor

class PromptMessage : RTCMessage(5009) {

    //背景色
    var backgroundColor: String? = null

    //字体色
    var fontColor: String? = null

    //文字
    var text: String? = null

    //样式icon
    var icon: String? = null

    fun toInfo(): PromptInfo {
        // A null or unparsable color falls back to colorGroupBAlpha75 for the background and to
        // white for the font.
        val bgColor = runCatching {
            Color.parseColor(backgroundColor)
        }.getOrNull() ?: getAppColor(ColorRes2.colorGroupBAlpha75)
        val fontColor = runCatching {
            Color.parseColor(this.fontColor)
        }.getOrNull() ?: Color.WHITE
        // A null text or icon becomes an empty string.
        return PromptInfo(
            text ?: "", bgColor, fontColor,
            icon ?: ""
        )
    }

}
