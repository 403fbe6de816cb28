/*
 * Message attachment that also serves as an EffectContent keyed by another message's id.
 * Apostrophes are doubled in its JSON.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment
import com.netease.live.im.effect.EffectContent

class NewFemaleRealManAttachment : SingleAttachment(), EffectContent {
    var targetMsgId: String? = null
    var text: String = ""

    override fun compareTo(content: EffectContent): Int {
        return super.compareTo(content)
    }

    override fun toJson(): String {
        return moshi.adapter(NewFemaleRealManAttachment::class.java).toJson(this).replace(
            "'",
            "''"
        )
    }

    override fun targetId(): String {
        // A null targetMsgId gives an empty id rather than null.
        return targetMsgId.orEmpty()
    }

    /**
     * Reports no timestamp; every instance returns 0.
     */
    override fun timestamp(): Long {
        return 0
    }
}
