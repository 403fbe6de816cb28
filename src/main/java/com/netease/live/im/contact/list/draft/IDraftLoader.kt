/*
 * Contract for draft storage keyed by QueryRequest: load and query suspend, while save and remove
 * do not. load returns a Resource pairing requests with drafts.
 */
package com.netease.live.im.contact.list.draft

import com.netease.cloudmusic.INoProguard
import com.netease.live.im.contact.QueryRequest
import unnamed.Resource

interface IDraftLoader : INoProguard {

    fun start()

    fun close()

    suspend fun load(requests: List<QueryRequest>): Resource<List<QueryRequest>, List<Draft>>

    suspend fun query(request: QueryRequest): Draft?

    fun save(draft: Draft)

    fun remove(request: QueryRequest)
}
