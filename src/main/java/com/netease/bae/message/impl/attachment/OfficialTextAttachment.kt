/*
 * Text-only counterpart of OfficialImageAttachment: title and desc may be null, planId defaults to
 * 0, and the JSON is written unchanged.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment

class OfficialTextAttachment : SingleAttachment() {
    var title: String? = null
    var desc: String? = null
    var planId: Long = 0

    override fun toJson(): String {
        return moshi.adapter(OfficialTextAttachment::class.java).toJson(this)
    }
}
