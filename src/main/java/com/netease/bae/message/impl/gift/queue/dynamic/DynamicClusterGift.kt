/*
 * Bundles a list of DynamicGift items with one GiftMessage. The queue manager emits each member on
 * its own, and the bottom offset is always 0.
 */
package com.netease.bae.message.impl.gift.queue.dynamic

import android.content.Context

import com.netease.bae.message.impl.message.GiftMessage

class DynamicClusterGift(msg: GiftMessage, val cluster: List<DynamicGift>) : BaseDynamic<GiftMessage>(msg) {
    override fun getBottom(context: Context): Float {
        return 0f
    }
}
