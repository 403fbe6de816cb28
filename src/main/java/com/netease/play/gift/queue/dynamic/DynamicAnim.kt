/*
 * Queued animation metadata built from a message; subclasses supply getBottom, a float computed
 * from a Context.
 */
package com.netease.play.gift.queue.dynamic

import android.content.Context
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.queue.anim.AnimMeta

abstract class DynamicAnim<MSG : AbsMessage> constructor(msg: MSG) : AnimMeta<MSG>(msg) {
    abstract fun getBottom(context: Context): Float
}
