/*
 * Animates a big rocket message with a fixed priority of 99, the same value DynamicCpGift uses,
 * plus a settable Lottie URL and a zero bottom offset.
 */
package com.netease.cloudmusic.live.demo.gift.dynamic

import android.content.Context
import android.util.TypedValue
import com.netease.cloudmusic.live.demo.gift.meta.ChatBigRocketMessage
import com.netease.cloudmusic.utils.appDisplayMetrics

class DynamicRocket(val msg: ChatBigRocketMessage) : BaseDynamic<ChatBigRocketMessage>(msg) {

    companion object {
        const val Prior_Big_Rocket = 99
    }

    var lottieUrl: String = ""

    override fun getBottom(context: Context): Float {
        // Converting 0 dip gives 0 pixels at any display density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, appDisplayMetrics)
    }

    override val prior: Int
        get() = Prior_Big_Rocket
}
