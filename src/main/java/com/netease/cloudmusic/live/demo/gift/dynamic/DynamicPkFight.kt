/*
 * Animates a PK fight message, keeping the VIP-based priority from BaseDynamic and passing zero to
 * dpF for its bottom offset.
 */
package com.netease.cloudmusic.live.demo.gift.dynamic

import android.content.Context
import com.netease.cloudmusic.live.demo.chat.message.PkDynamicAnimMessage
import com.netease.cloudmusic.utils.dpF

class DynamicPkFight(msg: PkDynamicAnimMessage) : BaseDynamic<PkDynamicAnimMessage>(msg) {

    override fun getBottom(context: Context): Float {
        return dpF(0)
    }
}
