/*
 * Holds a real-time chat's type, channel, state, text, tip, timestamp and duration, serialized by
 * the Moshi adapter for this class.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment
import com.squareup.moshi.Json

class RealTimeChatAttachment: SingleAttachment() {
    /**
     * In JSON this is the key type, not contentType.
     */
    @Json(name = "type")
    var contentType:String=""
//    数据
    var channel: String? = null
    var timestamp: Long = 0
    var userType = 0
    var chatState = 0
    var text: String? = null
    var tip: String? = null
    var chatDuration = 0L
    override fun toJson(): String {
        return moshi.adapter(RealTimeChatAttachment::class.java).toJson(this)
    }
}
