/*
 * Carries a mic invitation: the model is read from the message JSON, and this class produces no
 * display text.
 */
package com.netease.cloudmusic.micconnect.im

import android.content.Context
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.imicconnect.InviteMicIMModel
import com.squareup.moshi.Json
import unnamed.MessageCallback2

open class InviteMicMsg(type: Int) : AbsMessage(type) {
    @Json(name = "serverExt/content")
    var inviteMicIMModel: InviteMicIMModel? = null

    /**
     * Returns an empty string rather than null.
     */
    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return ""
    }
}
