/*
 * A repository that builds a paged listing of official account messages. Each createMeta call
 * wraps a fresh OfficialMessageDataSource for the given session id and the repository's scope.
 */
package com.netease.bae.message.impl.detail.official

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import kotlinx.coroutines.CoroutineScope
import unnamed.ListingRepository
import unnamed.PagingUtils

class OfficialMessageListing(scope: CoroutineScope) :
    ListingRepository<String, SingleMessage>(scope) {

    override fun createMeta(param: String?): ListingMeta<SingleMessage> {
        return PagingUtils.createListing(OfficialMessageDataSource(param, scope))
    }

}
