/*
 * Finger-guess text payload pairing a nullable text with a nullable key, serialized with Moshi.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment

class FingerGuessTextAttachment : SingleAttachment() {
    var text: String? = null
    var key: String? = null

    override fun toJson(): String {
        return moshi.adapter(FingerGuessTextAttachment::class.java).toJson(this)
    }
}
