/*
 * Finger-guess invite payload with no fields of its own, serialized by Moshi through this class's
 * adapter.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment

class FingerGuessInviteAttachment : SingleAttachment() {

    override fun toJson(): String {
        return moshi.adapter(FingerGuessInviteAttachment::class.java)
            .toJson(this)
    }
}
