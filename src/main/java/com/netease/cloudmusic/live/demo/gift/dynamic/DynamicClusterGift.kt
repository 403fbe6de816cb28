/*
 * Groups several DynamicGift entries under one gift message as a single animation, with a fixed
 * bottom offset of zero.
 */
package com.netease.cloudmusic.live.demo.gift.dynamic

import android.content.Context
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage

class DynamicClusterGift(msg: ChatGiftMessage, val cluster: List<DynamicGift>) :
    BaseDynamic<ChatGiftMessage>(msg) {
    override fun getBottom(context: Context): Float {
        return 0f
    }
}
