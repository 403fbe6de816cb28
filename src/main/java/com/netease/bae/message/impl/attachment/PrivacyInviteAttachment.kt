/*
 * Carries two PrivacyProfile values and a live room number, serialized to JSON with its single
 * quotes doubled.
 */
package com.netease.bae.message.impl.attachment

import biz.PrivacyProfile
import com.netease.live.im.attachment.SingleAttachment

class PrivacyInviteAttachment: SingleAttachment() {
    var targetUser: PrivacyProfile? = null
    var user: PrivacyProfile? = null
    var liveRoomNo: String = ""
    override fun toJson(): String {
        // Each ' becomes '', so it's is written as it''s.
        return moshi.adapter(PrivacyInviteAttachment::class.java).toJson(this).replace("'", "''")
    }
}
