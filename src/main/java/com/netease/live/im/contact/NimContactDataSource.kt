/*
 * Loads recent contacts and stick-top sessions and merges them into list items built by a
 * caller-supplied converter. loadSync starts two loads, one for recent contacts and one for a map
 * of top sessions keyed by session id. Only after both loads are started does it await them, then
 * build one Contact per recent contact, marked as top when its id is in that map. loadBasicInfos
 * reads only the top sessions, keyed by a unique id built from session id and type.
 */
package com.netease.live.im.contact

import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.inim.INimService
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.im.contact.list.meta.BasicInfo
import com.netease.live.im.session.context.ISessionContext
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.play.nim.aidl.NimTransObj
import unnamed.CoroutineContextHolder
import unnamed.ContactConverter
import unnamed.NimMessageProxy
import unnamed.Resource

internal class NimContactDataSource(
    scope: CoroutineContextHolder,
    context: ISessionContext,
) :
    MediatorDataSource<Resource<String, List<Contact>>>(scope) {
    private val nimService: INimService = context.nimService
    private val bridge: NimMessageProxy = context.provideNimBridge()

    suspend fun <T> loadSync(
        converter: ContactConverter<T>,
        withTop: Boolean,
        limit: Int,
    ): Resource<String, List<T>> {
        val transObj = NimTransObj()
        transObj.requestCode = 8
        val contactDeferred = loadAsync {
            // A limit of 0 uses the blocking query, which fills transObj with the contacts. Any
            // other limit asks the bridge for that many.
            val contacts = if (limit == 0) {
                nimService.queryRecentContactsBlocked(transObj)
                transObj.recentContacts
            } else {
                bridge.queryRecentContacts(limit)
            }
            ApiResult.success(contacts)
        }
        val topDeferred = loadAsync {
            val topMap = if (withTop) {
                val topList = bridge.queryStickTopSessions() ?: emptyList()
                val sessions = linkedMapOf<String, StickTopSessionInfo>()
                for (sessionInfo in topList) {
                    // On a duplicate sessionId the later entry's info wins. The linked map keeps
                    // the key at its first position.
                    sessions[sessionInfo.sessionId] = sessionInfo
                }
                sessions
            } else {
                emptyMap()
            }
            ApiResult.success(topMap)
        }
        // Both loads are already running before this await, so the contact and top queries
        // overlap.
        val contactResult = contactDeferred.await()
        val contacts = contactResult?.data
        val topResult = topDeferred.await()
        val tops = topResult?.data
        // With no contacts, the top sessions are discarded and an empty success is returned, even
        // if top sessions exist.
        return if (contacts.isNullOrEmpty()) {
            Resource.success("", emptyList())
        } else {
            val facade = ArrayList<T>(contacts.size)
            for (contact in contacts) {
                // A null contactId becomes an empty id. The emptiness check below then keeps such
                // a contact out of top lookup, so it is always built as not top.
                val uniqueId = contact.contactId ?: ""
                val topInfo =
                    if (uniqueId.isNotEmpty() && tops != null) tops[uniqueId] else null
                val facadeItem = if (topInfo != null) {
                    Contact(
                        uniqueId,
                        contact,
                        contact.unreadCount,
                        true,
                        topInfo.updateTime,
                        contact.time
                    )
                } else {
                    Contact(
                        uniqueId,
                        contact,
                        contact.unreadCount,
                        false,
                        0L,
                        contact.time
                    )
                }
                // 将sessionType设置上
                facadeItem.type = contact.sessionType
                facade.add(converter.convert(facadeItem))
            }
            Resource.success("", facade)
        }
    }

    /**
     * Unlike loadSync, keys here combine session id and session type through SessionUtils, so they
     * need not equal the plain sessionId keys used there.
     */
    fun loadBasicInfos(): Resource<String, Map<String, BasicInfo>> {
        val topList = bridge.queryStickTopSessions() ?: mutableListOf()
        val infos = linkedMapOf<String, BasicInfo>()
        for (info in topList) {
            infos[SessionUtils.buildUniqueId(
                info.sessionId,
                info.sessionType
            )] = BasicInfo(0, true, info.updateTime, 0, 0)
        }
        return Resource.success("", infos)
    }
}
