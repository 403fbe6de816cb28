/*
 * Animates a message about a user entering the room, keeping the VIP-based priority from
 * BaseDynamic and passing zero to dpF for its bottom offset.
 */
package com.netease.cloudmusic.live.demo.gift.dynamic

import android.content.Context
import com.netease.cloudmusic.live.demo.chat.message.UserEnterRoomImMsg
import com.netease.cloudmusic.utils.dpF

class DynamicEnter(msg: UserEnterRoomImMsg) : BaseDynamic<UserEnterRoomImMsg>(msg) {
    override fun getBottom(context: Context): Float {
        return dpF(0)
    }
}
