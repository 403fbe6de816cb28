/*
 * A single gift animation entry holding a count, a gift name, a target user and a settable bottom
 * offset. getBottom returns the offset unchanged, and all fields start as null or zero.
 */
package com.netease.bae.message.impl.gift.queue.dynamic

import android.content.Context

import com.netease.bae.message.impl.message.GiftMessage
import com.netease.play.gift.meta.PartyUserLite

class DynamicGift(msg: GiftMessage) : BaseDynamic<GiftMessage>(msg) {

    var num: Int = 0

    var giftName: String? = null

    var target: PartyUserLite? = null

    var bottom: Float = 0f

    override fun getBottom(context: Context): Float {
        return bottom
    }

}
