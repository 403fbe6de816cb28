/*
 * Serves contact data by forwarding every call to one of two lazily built data sources that share
 * the same coroutine holder and session context. Paging and basic infos go to
 * NimContactDataSource, while per-contact queries, last-message lookups and updates go to
 * MiddleContactDataSource. Neither source is created until a call needs it.
 */
package com.netease.live.im.contact

import androidx.lifecycle.LiveData
import com.netease.live.im.session.context.ISessionContext
import unnamed.ContactConverter
import unnamed.CoroutineContextHolder
import unnamed.IdentityContactMapper
import unnamed.MiddleContactConverter
import unnamed.Resource
import unnamed.SessionMessagePair

class ContactRepositoryImpl(
    private val scope: CoroutineContextHolder,
    private val context : ISessionContext
) : unnamed.ContactRepository {

    private val listSource by lazy {
        NimContactDataSource(scope, context)
    }

    private val querySource by lazy {
        MiddleContactDataSource(scope, context)
    }

    override suspend fun fetchBasicInfos() = listSource.loadBasicInfos()


    override  fun resolveSessionPair(request: QueryRequest): SessionMessagePair? {
        return querySource.queryLastMessage(request)
    }


    /**
     * Takes the same path as queryContactList, but returns LiveData instead of suspending. It
     * fixes maxAge at 0 and uses IdentityContactMapper, so results stay as MiddleContact.
     */
    override  fun updateContact(
        list: List<QueryRequest>,
        queryMessage: Boolean
    ): LiveData<Resource<List<QueryRequest>, List<MiddleContact>>>
            = querySource.update(list, queryMessage, 0, IdentityContactMapper)


    override suspend fun <T> queryContactList(
        list: List<QueryRequest>,
        queryMessage: Boolean,
        maxAge: Long,
        converter: MiddleContactConverter<T>
    ): Resource<List<QueryRequest>, List<T>>
        = querySource.updateSync(list, queryMessage, maxAge, converter)


    /**
     * The two paging methods differ only in the Boolean passed to loadSync: false here, true in
     * loadNextPage.
     */
    override suspend fun <T> loadFirstPage(
        converter: ContactConverter<T>,
        limit: Int
    ) = listSource.loadSync(converter, false, limit)

    override suspend fun <T> loadNextPage(
        converter: ContactConverter<T>,
        limit: Int
    ) = listSource.loadSync(converter, true, limit)

}
