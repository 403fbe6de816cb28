/*
 * Wraps a reward effect's time, target id and optional point as an EffectContent. targetId and
 * timestamp return the stored values, and compareTo defers to the interface default.
 */
package com.netease.bae.message.impl.detail

import com.netease.live.im.effect.EffectContent

class MaleReplyRewardEffectContent(
    val time: Long,
    val targetId: String,
    val point: String?
) : EffectContent {
    override fun compareTo(content: EffectContent): Int {
        return super.compareTo(content)
    }

    override fun targetId(): String {
        return targetId
    }

    override fun timestamp(): Long {
        return time
    }
}
