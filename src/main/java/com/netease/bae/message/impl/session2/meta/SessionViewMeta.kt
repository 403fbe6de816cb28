/*
 * An abstract session row that adds unread count, pin flag and time, event time and display text
 * to the id and type.
 */
package com.netease.bae.message.impl.session2.meta

import com.netease.bae.message.impl.session.meta.ISession
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

abstract class SessionViewMeta(
    sessionId: String,
    type: SessionTypeEnum,
    var unreadCount: Int,
    var top: Boolean,
    var topTime: Long,
    var time: Long,
    val showContent: CharSequence
) : ISession(sessionId, type) {

}
