package com.netease.live.im.session.property

import android.os.SystemClock
import androidx.lifecycle.LiveData
import com.netease.live.im.session.context.ISessionContext
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import unnamed.Resource
import unnamed.SessionPropertyListener

/**
 * The state of one session in the session list (unread count, pinning, time, flags) and the
 * operations that change it. Every change is reported to the property listener with its type, so
 * the session list can follow.
 */
class SessionProperty(
    val sessionId: String,
    val sessionType: SessionTypeEnum,
    private val callback: SessionPropertyListener?,
    private val context: ISessionContext
) {

    val sessionKey: String
        get() = SessionUtils.buildUniqueId(sessionId, sessionType)

    val uniqueId: String
        get() = sessionKey

    fun toUniqueId(): String = sessionKey

    @Volatile
    var unreadCount = 0
        private set

    @Volatile
    var isTop = false
        private set

    @Volatile
    var topTime = 0L
        private set

    @Volatile
    var time = 0L
        private set

    @Volatile
    var isDataLoaded = false
        private set

    @Volatile
    var lastLoadTime = 0L
        private set

    @Volatile
    var isMatching = false
        private set

    @Volatile
    var isOpened = false
        private set

    @Volatile
    var isHistoryCleared = false
        private set

    /**
     * Writes the recent contact of this session back to the IM service, for instance after its
     * extension changed.
     */
    val sessionState = RecentContactStore()

    fun contactInfo(): RecentContactStore = sessionState

    fun storage(): RecentContactStore = sessionState

    /**
     * Reads the session's recent contact (unread count, time) and its pinning from the IM service.
     */
    fun load() {
        val bridge = context.provideNimBridge()
        val contact = bridge.queryRecentContact(sessionId, sessionType)
        if (contact != null) {
            unreadCount = contact.unreadCount
            time = contact.time
        }
        val top = bridge.queryStickTopSessions()
            .firstOrNull { it.sessionId == sessionId && it.sessionType == sessionType }
        isTop = top != null
        topTime = top?.updateTime ?: 0L
        isDataLoaded = true
        lastLoadTime = SystemClock.elapsedRealtime()
    }

    /**
     * Forgets what was loaded, so the next load reads the session again.
     */
    fun reset() {
        isDataLoaded = false
        lastLoadTime = 0L
        isHistoryCleared = false
    }

    @Suppress("UNCHECKED_CAST")
    fun pin(): LiveData<Resource<Any, Void?>> {
        isTop = true
        topTime = System.currentTimeMillis()
        notifyChanged(TYPE_TOP)
        return context.provideNimBridge().addStickTopSession(sessionId, sessionType) as LiveData<Resource<Any, Void?>>
    }

    @Suppress("UNCHECKED_CAST")
    fun unpin(): LiveData<Resource<Any, Void?>> {
        isTop = false
        topTime = 0L
        notifyChanged(TYPE_TOP)
        return context.provideNimBridge().removeStickTopSession(sessionId, sessionType) as LiveData<Resource<Any, Void?>>
    }

    /**
     * Deletes the session and its local history.
     */
    fun delete() {
        context.provideNimBridge().clearChattingHistory(sessionId, sessionType)
        remove()
    }

    /**
     * Takes the session out of the list: deleteRecent also deletes its recent contact at the IM
     * service, notify tells the listener, and silence marks the removal as one the user did not
     * ask for (drafts stay).
     */
    fun remove(deleteRecent: Boolean = true, notify: Boolean = true, silence: Boolean = false) {
        if (deleteRecent) {
            context.provideNimBridge().deleteRecentContact(sessionId, sessionType)
        }
        unreadCount = 0
        isTop = false
        if (notify) {
            notifyChanged(if (silence) TYPE_REMOVE_SILENT else TYPE_REMOVE)
        }
    }

    /**
     * The unread count may have changed (a message was read).
     */
    fun refreshUnread() {
        context.provideNimBridge().queryRecentContact(sessionId, sessionType)?.let {
            unreadCount = it.unreadCount
        }
        notifyChanged(TYPE_UNREAD)
    }

    /**
     * Something shown for the session changed; the list reads it again.
     */
    fun refresh() {
        notifyChanged(TYPE_REFRESH)
    }

    fun setMatching(matching: Boolean) {
        isMatching = matching
        notifyChanged(TYPE_FLAGS)
    }

    /**
     * Marks the session as opened by the user.
     */
    fun setFlags(opened: Boolean) {
        isOpened = opened
        notifyChanged(TYPE_FLAGS)
    }

    fun setHistoryCleared(cleared: Boolean) {
        isHistoryCleared = cleared
    }

    private fun notifyChanged(type: Int) {
        callback?.onPropertyChanged(this, type)
    }

    inner class RecentContactStore {
        var extend: RecentContact? = null
            set(value) {
                field = value
                if (value != null) {
                    save(value)
                }
            }

        fun setRecentContact(contact: RecentContact) {
            extend = contact
        }

        fun save(contact: RecentContact) {
            context.provideNimBridge().updateRecent(contact)
        }
    }

    override fun toString(): String {
        return "SessionProperty(id=$sessionId, type=$sessionType, unread=$unreadCount, top=$isTop)"
    }

    companion object {
        const val TYPE_REMOVE = 1
        const val TYPE_REMOVE_SILENT = 2
        const val TYPE_TOP = 3
        const val TYPE_UNREAD = 4
        const val TYPE_REFRESH = 5
        const val TYPE_FLAGS = 6
    }
}
