/*
 * Holds single-chat users keyed by user id and hands them out one at a time, with online users
 * first and then the newest sessions. Each refresh event from the session host reloads the
 * contacts on the IO dispatcher, filters them through an interceptor chain, and replaces the map
 * on the main thread. Every map access locks the queue instance. queueCallback gets true when a
 * reload yields no items or when a poll finds nothing.
 */
package com.netease.bae.message.impl.quickreply.online

import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BlockedSessionFilter
import unnamed.BooleanInterceptor
import unnamed.Interceptor3
import unnamed.OnlineQueueItem
import unnamed.ServiceLocator
import unnamed.ReceivedSessionFilter3
import unnamed.SessionFilterInterceptor

class OnlineQueue(private val queueCallback: (Boolean) -> Unit) {

    // Online users first, then the most recent sessions
    private val comparator = compareByDescending<OnlineQueueItem> { if (it.online) 1 else -1 }
        .thenByDescending { it.time }

    /**
     * Sessions sharing a user id collapse to the last one in the list, and a missing id becomes
     * the empty-string key.
     */
    private val map = HashMap<String, OnlineQueueItem>()

    private val sessionHost: ISessionHost = ServiceLocator.getService(ISessionHost::class.java)

    init {
        sessionHost.refresh.observeForeverWithNoStick {
            GlobalScope.launch(Dispatchers.IO) {
                val sessions = sessionHost.getContactByCursor("")
                val items = sessions.mapNotNull { session ->
                    if (session is SingleSessionViewMeta && filter(session)) {
                        OnlineQueueItem(
                            session.sessionId,
                            session.extend?.userInfo?.userId ?: "",
                            session.extend?.bizExtInfo?.online ?: false,
                            session.time,
                            session.extend?.userInfo
                        )
                    } else {
                        null
                    }
                }
                withContext(Dispatchers.Main) {
                    synchronized(this@OnlineQueue) {
                        map.clear()
                        items.forEach {
                            map[it.userId] = it
                        }
                    }
                    queueCallback(items.isEmpty())
                }
            }
        }
    }

    // Runs the session through the interceptor chain to decide whether it may be queued
    private fun filter(meta: SingleSessionViewMeta): Boolean {
        val list = ArrayList<Interceptor3<SingleSessionViewMeta, Boolean>>()
        list.add(SessionFilterInterceptor())
        list.add(ReceivedSessionFilter3())
        list.add(ContactListOpenInterceptor())
        list.add(BlockedSessionFilter())
        return BooleanInterceptor(meta, list).output
    }

    fun updateOnlineStatus(status: List<OnlineMeta>) {
        synchronized(this) {
            // Ids not in the map are ignored, and the item is changed in place, so the next poll
            // sorts with the new flag.
            status.forEach { meta ->
                map[meta.userId]?.online = meta.online
            }
        }
    }

    fun clear() {
        synchronized(this) {
            map.clear()
        }
    }

    fun poll(): OnlineQueueItem? {
        val item = synchronized(this) {
            // The whole map is sorted on every poll, but only the first item is removed.
            val sorted = map.values.sortedWith(comparator)
            if (sorted.isNotEmpty()) {
                val first = sorted[0]
                map.remove(first.userId)
                first
            } else {
                null
            }
        }
        // Runs outside the lock and is false whenever an item was returned, even if that item was
        // the last one.
        queueCallback(item == null)
        return item
    }

    fun getUserIds(): List<String> {
        var ids: List<String> = emptyList()
        synchronized(this) {
            ids = map.mapNotNull { it.value.userId }
        }
        return ids
    }
}
