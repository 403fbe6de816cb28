/*
 * Declares a loader contract for extra content of type R attached to a session: batch loading by
 * query requests, lookup by session id, removal and saving.
 */
package com.netease.bae.message.impl.external

import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.INoProguard
import com.netease.live.im.contact.QueryRequest
import unnamed.Resource

interface ExternalContentLoader<R : ExternalMeta> : INoProguard {

    suspend fun loadSync(request: List<QueryRequest>): Resource<List<QueryRequest>, List<R>>

    suspend fun queryExternalContent(sessionId: String) : R?

    fun removeExternalContent(sessionId: String)

    fun saveExternalContent(content: R, userBase: UserBase?)
}
