/*
 * Extend info attached to a chat session under its session id, holding the user, an optional
 * business extension and follow info.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.bae.user.i.meta.BizContactExt
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.INoProguard
import com.netease.bae.message.impl.contact.FollowInfo
import com.netease.live.im.contact.list.meta.ExtendInfo

class ContactExtend(
    sessionId: String,
    val userInfo: UserBase,
    val bizExtInfo: BizContactExt? = null,
    val followInfo: FollowInfo? = null
) : ExtendInfo(sessionId), INoProguard {

    override fun toString(): String {
        // A null business extension is printed as the text null.
        return "user ${userInfo}${bizExtInfo}"
    }
}
