/*
 * Keeps an in-memory snapshot of a contact list's sessions as ContactCache entries and saves it as
 * JSON to a per-user file in the host's cache directory. refresh reads the caller's sessions and
 * converts each one. If the result differs from the snapshot, it replaces the shared contacts list
 * through modify and then writes the file on the IO dispatcher.
 */
package com.netease.live.im.contact.v2.builder

import android.os.SystemClock
import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.utils.FileUtils
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.contact.v2.actor.ContactCache
import com.netease.live.im.message.BaseSessionNimMsg
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.squareup.moshi.JsonAdapter
import java.io.File
import kotlinx.coroutines.withContext
import unnamed.IoDispatcher
import unnamed.ServiceFacade
import unnamed.collect
import unnamed.modify

class CommonCacher<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val host: IContactList<M, E, C>
) {
    private var lastRefreshTime = 0L
    private val contacts = ArrayList<ContactCache>()

    /**
     * Resolved on first access. While it is null, refresh returns before building anything, so no
     * file is written.
     */
    private val adapter: JsonAdapter<List<ContactCache>>? by lazy(AdapterProvider)

    suspend fun refresh(input: () -> List<C>?) {
        if (SystemClock.elapsedRealtime() - lastRefreshTime < ONE_MINUTE) return
        val userId = ServiceFacade.getService(ISession::class.java)?.strUserId ?: return
        if (adapter == null) return
        val sessionList = input() ?: return
        if (sessionList.isEmpty()) return
        // Takes a copy with toList, so the comparison below still sees the old entries after
        // contacts is cleared.
        val oldList = collect(contacts) { toList() }
        val newList = ArrayList<ContactCache>(sessionList.size)
        sessionList.forEach {
            // A last message that is not a BaseSessionNimMsg gives lastTime 0 and received false.
            val msg = it.lastMsg as? BaseSessionNimMsg
            newList.add(
                ContactCache(
                    sessionId = it.sessionId,
                    basicInfo = it.basic,
                    content = it.content.toString(),
                    lastTime = msg?.time ?: 0L,
                    received = msg?.isReceivedMsg() ?: false
                ).apply {
                    // Maps the SDK session type to QueryRequest codes, and any type other than
                    // Team or ChatRoom is stored as P2P.
                    type = when (it.type) {
                        SessionTypeEnum.Team -> QueryRequest.SESSION_TYPE_TEAM
                        SessionTypeEnum.ChatRoom -> QueryRequest.SESSION_TYPE_CHAT
                        else -> QueryRequest.SESSION_TYPE_P2P
                    }
                }
            )
        }
        // Nothing changed since the last snapshot, so there is nothing to write
        if (oldList.size == newList.size && oldList.indices.all { idx -> oldList[idx] == newList[idx] }) return
        modify(contacts) {
            clear()
            addAll(newList)
        }
        // Memory is updated before this write, so the snapshot keeps the new list even if saving
        // fails.
        withContext(IoDispatcher.io()) {
            saveList(newList, userId)
        }
    }

    private fun saveList(list: List<ContactCache>, userId: String) {
        // For example, cacheDir "/c" and userId "42" give "/c/session_list_v3_42.dat".
        val path = "${host.config.cacheDir()}${File.separator}${CONTACT_CACHE_FILE}${userId}.dat"
        // Any exception from creating or writing the file is captured here and never reaches
        // refresh.
        kotlin.runCatching {
            val file = File(path)
            if (!file.exists()) {
                file.createNewFile()
            }
            val json = adapter?.toJson(list) ?: ""
            FileUtils.writeFile(path, json)
        }
    }

    companion object {
        private const val ONE_MINUTE = 60000L
        private const val CONTACT_CACHE_FILE = "session_list_v3_"
    }
}
