/*
 * Converts a MiddleContact into extend info. It falls back to an empty UserBase when there is no
 * user info, and to a null business extension when JSON parsing throws or yields null.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.bae.user.i.meta.BizContactExt
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.meta.toUserBase
import com.netease.live.im.contact.MiddleContact
import com.squareup.moshi.JsonAdapter

fun MiddleContact.toContactExtend(adapter: JsonAdapter<BizContactExt>): ContactExtend {
    return ContactExtend(
        sessionId = contactId,
        userInfo = userInfo?.toUserBase() ?: UserBase(),
        bizExtInfo = runCatching {
            adapter.fromJson(bizExtInfo)
        }.getOrNull(),
        followInfo = followInfo
    )
}
