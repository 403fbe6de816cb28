/*
 * Builds a paged listing like limitOffsetData, but loadPage gets only the page data, and its
 * result may be a list of any subtype of T. createListing makes the factory through the private
 * helper, then hands it to PagingUtils.createListing.
 */
package com.netease.cloudmusic.core.framework.datasource

import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils

private fun <P, T> createLimitOffset(param: P, scope: CoroutineContextHolder, loadPage: suspend (PageData) -> ApiResult<out List<T>>): LimitOffsetFactory<P, T> {
    return object : LimitOffsetFactory<P, T>(param, scope) {
        override suspend fun loadData(param: P, pageData: PageData): PagedResponse<T> {
            // The param argument is not passed on; loadPage sees only pageData.
            return PagedResult(loadPage(pageData))
        }
    }
}

fun <P, T> createListing(
    param: P,
    scope: CoroutineContextHolder,
    loadData: suspend (PageData) -> ApiResult<out List<T>>
): ListingMeta<T> {
    val factory = createLimitOffset(param, scope, loadData)
    return PagingUtils.createListing(factory)
}
