/*
 * Animates one gift message, holding mutable gift details and a bottom offset that callers assign
 * directly.
 */
package com.netease.cloudmusic.live.demo.gift.dynamic

import android.content.Context
import com.netease.bae.message.impl.attachment.GiftUser
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage

class DynamicGift(val msg: ChatGiftMessage) : BaseDynamic<ChatGiftMessage>(msg) {

    /**
     * getBottom returns this value unchanged, so it stays 0 until a caller sets it.
     */
    var bottom: Float = 0f

    var giftId: Long? = 0
    var giftName: String? = null
    var target: GiftUser? = null
    var num: Int = 0

    override fun getBottom(context: Context): Float {
        return bottom
    }
}
