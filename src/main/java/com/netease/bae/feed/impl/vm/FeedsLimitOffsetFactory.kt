/*
 * Builds a paged feed listing from a suspend loader. An anonymous LimitOffsetFactory resets paging
 * to a first page and wraps each loader result in a PagedResult. createFeedsListing then passes
 * that factory to PagingUtils.createListing. The loader receives the shared PageData, so it can
 * adjust paging fields before it sends its request.
 */
package com.netease.bae.feed.impl.vm

import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils

private fun <P, T> createLimitOffsetSource(
    param: P,
    scope: CoroutineContextHolder,
    loader: suspend (PageData) -> ApiResult<out List<T>>
): LimitOffsetFactory<P, T> {
    return object : LimitOffsetFactory<P, T>(p = param, scope = scope) {
        /**
         * Restores first-page state: offset 0, page 1, 20 items, empty cursor. FeedsRepo overrides
         * size with param.size on each request.
         */
        override fun resetPage(pageData: PageData) {
            pageData.apply {
                from = 0
                to = 1
                size = 20
                cursor = ""
            }
        }

        override suspend fun loadData(key: P, pageData: PageData): PagedResponse<T> {
            // The key is ignored. The loader captured at creation decides what is fetched, using
            // only pageData.
            return PagedResult(loader.invoke(pageData))
        }
    }
}

fun <P, T> createFeedsListing(
    param: P,
    scope: CoroutineContextHolder,
    loadData: suspend (PageData) -> ApiResult<out List<T>>
): ListingMeta<T> {
    return PagingUtils.createListing(
        factory = createLimitOffsetSource(param = param, scope = scope, loader = loadData)
    )
}
