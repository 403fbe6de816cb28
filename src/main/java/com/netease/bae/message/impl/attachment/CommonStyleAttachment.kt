/*
 * Attachment holding a rewards meta, a user profile and a numeric business type, all serialised by
 * Moshi. TYPE_PK_HELPER names one businessType value.
 */
package com.netease.bae.message.impl.attachment

import com.netease.bae.user.i.meta.Profile
import com.netease.live.im.attachment.SingleAttachment
import meta.CommonGetRewardsMeta

class CommonStyleAttachment : SingleAttachment() {
    var fullContent: CommonGetRewardsMeta? = null
    var user: Profile? = null
    var businessType: Int = 0

    companion object {
        const val TYPE_PK_HELPER = 115021
    }

    override fun toJson(): String {
        return moshi.adapter(CommonStyleAttachment::class.java).toJson(this)
    }
}
