/*
 * Session built with the fixed string "-4" that holds optional info; newestTime falls back to 0
 * when the info or its time is missing.
 */
package com.netease.bae.message.impl.session2.unreply

import com.netease.bae.message.impl.session.meta.ISession
import unnamed.UnReplyInfo

data class UnReplySession(
    val unreadInfo: UnReplyInfo?
) : ISession("-4") {

    val newestTime: Long
        get() = unreadInfo?.time ?: 0L
}
