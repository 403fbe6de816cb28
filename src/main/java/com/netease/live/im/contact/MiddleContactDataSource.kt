/*
 * Builds converted contact entries for a list of session queries by merging one server
 * contact-list request with optional last-message lookups from the session service. updateSync
 * starts the network load and, when asked, up to three lookup jobs over index-modulo groups of the
 * requests, then awaits them all. Results are merged into one map keyed by contact or session id,
 * and each entry goes through the caller's converter. update exposes the same work as LiveData.
 */
package com.netease.live.im.contact

import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSONArray
import com.netease.cloudmusic.core.framework.datasource.ScopeDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.im.contact.vm.ContactApi
import com.netease.live.im.session.context.ISessionContext
import okhttp3.CacheControl
import java.util.concurrent.TimeUnit
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.SessionMessagePair
import unnamed.SessionStatusLogger
import unnamed.SuspendResultLoader
import unnamed.MiddleContactConverter

class MiddleContactDataSource(
    scope: CoroutineContextHolder,
    private val context: ISessionContext
) : ScopeDataSource(scope) {

    /**
     * Lazy, so the API service is only created on the first contact request.
     */
    private val contactApi by lazy {
        context.serviceCreate(ContactApi::class.java)
    }

    // Splits the requests into three groups by index, so the message lookups run in parallel
    private fun List<QueryRequest>.groupByModulo(): Map<Int, List<QueryRequest>> {
        val res = HashMap<Int, MutableList<QueryRequest>>()
        forEachIndexed { index, queryEntity ->
            val key = index % 3
            res.getOrPut(key) { ArrayList() }.add(queryEntity)
        }
        return res
    }

    fun queryLastMessage(request: QueryRequest): SessionMessagePair? {
        // A null result from queryMessage yields null, so that request adds nothing to the merge.
        return context.sessionService[request.sessionType, request.contactId].queryMessage()
            ?.let {
                SessionMessagePair(it.first, it.second)
            }
    }

    suspend fun <T> updateSync(list: List<QueryRequest>, queryMessage: Boolean, maxAge: Long, converter: MiddleContactConverter<T>): Resource<List<QueryRequest>, List<T>> {
        val deferredRequest = loadAsync {
            val array = JSONArray()
            array.addAll(list.map { it.toJson() })
            val jsonParam = array.toJSONString()
            // All requests go in one call as a single JSON array string, with maxAge applied as
            // the cache max-age in seconds.
            contactApi.requestContactList(jsonParam, CacheControl.Builder().maxAge(maxAge.toInt(), TimeUnit.SECONDS).build())
        }

        val messageDeferredList = ArrayList<SuspendResultLoader<ApiResult<ArrayList<SessionMessagePair>>>>()

        if (queryMessage) {
            list.groupByModulo().values.forEach {
                messageDeferredList.add(loadAsync {
                    ApiResult.success(ArrayList<SessionMessagePair>().also { messages ->
                        for (queryEntity in it) {
                            queryLastMessage(queryEntity)?.let { messages.add(it) }
                        }
                    })
                })
            }
        }
        val contactResult = deferredRequest.await()
        // A missing result is logged with code 0, and processing continues with no server
        // contacts.
        if (contactResult?.isSuccess != true) {
            // 上报监控
            SessionStatusLogger.log("middle contact fail , list size ${list.size} code :${contactResult?.code ?: 0} exception ${contactResult?.exception}")
        }
        val contactList : List<MiddleContact>?= contactResult?.data
        val messageDeferredResultList = messageDeferredList.map { it.await() }
        // Keyed by contactId, so a later server entry with the same id replaces an earlier one.
        val map = HashMap<String, MiddleContact>()
        contactList?.forEach { it ->
            map[it.contactId] = it
        }
        messageDeferredResultList.forEach {
            it?.data?.forEach { e ->
                map.getOrPut(e.resolveSessionId()) { MiddleContact(null) }.also { contact ->
                    contact.lastMessage = e.last
                    contact.dummyMessage = e.dummy
                }
            }
        }
        // Output order follows HashMap iteration, not the input list, with one converted item per
        // distinct key.
        val result = map.map {
            converter.convert(it.value)
        }
        // Reported as success even when the server request failed, paired with the original
        // request list.
        return Resource.success(list, result)
    }

    fun <T> update(list: List<QueryRequest>, queryMessage: Boolean, maxAge: Long, converter: MiddleContactConverter<T>): LiveData<Resource<List<QueryRequest>, List<T>>> {
        return simpleLiveData(list) {
            updateSync(list, queryMessage, maxAge, converter)
        }
    }

}
