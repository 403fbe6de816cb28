/*
 * A chat message carrying a Notice and an id; isValid rejects it without a notice, or when invites
 * are disabled and needFilter is 1.
 */
package com.netease.cloudmusic.live.demo.notice.meta

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.squareup.moshi.Json
import unnamed.isInviteDisabled

class NoticeMessage : BaseChatMessage(666) {

    @Json(name = "/content")
    var notice: Notice? = null

    @Json(name = "/id")
    var id: Int = 0


    @Transient
    var prior: Int = 0

    override fun isValid(): Boolean {
        if (isInviteDisabled() && notice?.needFilter == 1) {
            return false
        }
        return notice != null
    }
}
