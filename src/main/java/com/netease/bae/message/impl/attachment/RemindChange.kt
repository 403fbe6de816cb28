/*
 * Immutable effect record that names a target message, two string values and a time reported as
 * its timestamp.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.effect.EffectContent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemindChange(val type: String, val targetMsgId:String, val value1:String, val value2:String, val time:Long): EffectContent {
    override fun compareTo(other: EffectContent): Int {
        return super.compareTo(other)
    }

    override fun targetId(): String {
        // Hyphens are stripped, so a-b-c yields abc.
        return targetMsgId.replace("-", "")
    }

    override fun timestamp(): Long {
        return time
    }

}
