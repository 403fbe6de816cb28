/*
 * Carries a user's request to go on mic; the payload model comes from the message JSON and also
 * provides the user for INeedUser.
 */
package com.netease.cloudmusic.micconnect.im

import android.content.Context
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.INeedUser
import com.netease.cloudmusic.imicconnect.RequestMicIMModel
import com.squareup.moshi.Json
import unnamed.MessageCallback2

/*用户请求上麦的信息*/
class RequestMicMsg(type: Int) : AbsMessage(type), INeedUser {
    @Json(name = "serverExt/content")
    var requestMicIMModel: RequestMicIMModel? = null
    /**
     * Yields null if the model was not set.
     */
    override fun getUser(): Any? = requestMicIMModel?.user

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return ""
    }
}
