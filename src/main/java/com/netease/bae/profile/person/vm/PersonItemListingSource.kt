/*
 * Builds a paged listing of person items for a string parameter by creating a fresh page source
 * for each request, bound to the repository's coroutine scope.
 */
package com.netease.bae.profile.person.vm

import com.netease.bae.profile.person.meta.IPersonItem
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import kotlinx.coroutines.CoroutineScope
import unnamed.ListingRepository
import unnamed.PagingUtils

class PersonItemListingSource(scope: CoroutineScope) :
    ListingRepository<String, IPersonItem>(scope) {
    override fun createMeta(param: String): ListingMeta<IPersonItem> {
        val pageSource = PersonItemPageSource(param, scope)
        return PagingUtils.createListing(pageSource)
    }
}
