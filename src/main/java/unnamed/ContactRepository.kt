/*
 * Declares the contact data contract. It covers fetching basic info keyed by string, refreshing or
 * querying contacts for QueryRequest lists, loading pages through a converter, and finding the
 * message pair for a request. Results are wrapped in Resource. updateContact returns LiveData, and
 * resolveSessionPair may return null.
 */
package unnamed

import androidx.lifecycle.LiveData

import com.netease.live.im.contact.MiddleContact
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.list.meta.BasicInfo

interface ContactRepository {
    suspend fun fetchBasicInfos(): Resource<String, Map<String, BasicInfo>>
    /**
     * queryMessage defaults to true here, while queryContactList requires it explicitly.
     */
    fun updateContact(requests: List<QueryRequest>, queryMessage: Boolean = true): LiveData<Resource<List<QueryRequest>, List<MiddleContact>>>
    suspend fun <T> queryContactList(
        requests: List<QueryRequest>,
        queryMessage: Boolean,
        maxAge: Long,
        converter: MiddleContactConverter<T>
    ): Resource<List<QueryRequest>, List<T>>
    suspend fun <T> loadFirstPage(
        converter: ContactConverter<T>,
        limit: Int
    ): Resource<String, List<T>>
    suspend fun <T> loadNextPage(
        converter: ContactConverter<T>,
        limit: Int
    ): Resource<String, List<T>>

    fun resolveSessionPair(request: QueryRequest): SessionMessagePair?
}
