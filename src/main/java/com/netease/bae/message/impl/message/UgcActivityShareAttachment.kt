/*
 * IM attachment for a UGC activity share card, holding image, name, text and jump URLs. toJson
 * serializes it with Moshi, writing showType under the key "type".
 */
package com.netease.bae.message.impl.message

import com.netease.live.im.attachment.SingleAttachment
import com.squareup.moshi.Json

class UgcActivityShareAttachment: SingleAttachment() {

    var imgUrl: String = ""
    var imgJumpUrl: String = ""
    var activityName: String = ""
    var textJumpUrl: String = ""
    //卡片内容(对应"文本内容")
    var activityText: String = ""
    @Json(name = "type")
    var showType: String = ""

    companion object {
        const val SHOW_TYPE_UGC_ACTIVITY_SHARE_CARD = "ugcActivityShare"
    }

    override fun toJson(): String {
        return moshi.adapter(UgcActivityShareAttachment::class.java).toJson(this)
    }
}
