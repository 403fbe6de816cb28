/*
 * Message attachment with four plain fields, written to JSON by the inherited Moshi instance.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment

class MaleFreeVChatTipsAttachment : SingleAttachment() {
    var leftAmount: Int = 0
    var expireTime: Long = 0
    var intimacy: Long = 0
    var opponent: String = ""

    override fun toJson(): String {
        // Each apostrophe in the JSON becomes two, so an opponent of it's is written as it''s.
        return moshi.adapter(MaleFreeVChatTipsAttachment::class.java).toJson(this).replace("'", "''")
    }
}
