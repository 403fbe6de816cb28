/*
 * Holds the display state that session list entries share on top of ISession's id: content, unread
 * count, pinning, times, last messages and external reminders keyed by ReminderType. Subclasses
 * decide how copy works.
 */
package com.netease.bae.message.impl.session.meta

import com.netease.bae.message.impl.external.ExternalMessage
import com.netease.bae.message.impl.message.SingleMessage

import unnamed.ReminderType

abstract class SessionBase(
    sessionId: String,
    var showContent: CharSequence,
    var unreadCount: Int,
    var top: Boolean,
    var topTime: Long,
    var lastUpdateTime: Long,
    var lastMsg: SingleMessage? = null,
    var externalMessage: MutableMap<ReminderType, ExternalMessage> = LinkedHashMap(),
    var showingExternal: ExternalMessage? = null,
    var lastVisibleMsg: SingleMessage? = null
) : ISession(sessionId) {
    companion object {
        private const val serialVersionUID = 5084396433349390018L
    }

    /**
     * Computed once at construction, so later changes to unreadCount do not update it. For
     * example, 100 shows as 99+.
     */
    var showUnreadCount = if (unreadCount > 99) "99+" else "$unreadCount"

    abstract fun copy(): SessionBase
}
