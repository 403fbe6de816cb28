/*
 * Message attachment with image, text, url and planId fields, all non-null by default. Its JSON
 * keeps apostrophes as they are, unlike several other attachments here.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment

class OfficialImageAttachment : SingleAttachment() {
    var image: String = ""
    var title: String = ""
    var desc: String = ""
    var url: String = ""
    var bottom: String = ""
    var planId: Long = 0

    override fun toJson(): String {
        return moshi.adapter(OfficialImageAttachment::class.java).toJson(this)
    }
}
