/*
 * Finger-guess result payload with nullable key, result and win, plus mills, which defaults to
 * 2000. It is serialized with Moshi.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment

class FingerGuessResultAttachment: SingleAttachment() {
    var key: String? = null
    var result: Int? = null
    var win: Boolean? = null
    var mills = 2000

    override fun toJson(): String {
        return moshi.adapter(FingerGuessResultAttachment::class.java).toJson(this)
    }
}
