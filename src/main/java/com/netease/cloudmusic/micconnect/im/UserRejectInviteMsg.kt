/*
 * Carries a user's refusal of a mic invitation; the model is read from the message JSON and
 * supplies the user through INeedUser.
 */
package com.netease.cloudmusic.micconnect.im

import android.content.Context
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.INeedUser
import com.netease.cloudmusic.imicconnect.RejectInviteIMModel
import com.squareup.moshi.Json
import unnamed.MessageCallback2

/*用户拒绝邀请的消息*/
class UserRejectInviteMsg(type: Int) : AbsMessage(type), INeedUser {
    @Json(name = "serverExt/content")
    var rejectInviteIMModel: RejectInviteIMModel? = null
    override fun getUser(): Any? = rejectInviteIMModel?.user

    /**
     * Returns an empty string rather than null for display.
     */
    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return ""
    }
}
