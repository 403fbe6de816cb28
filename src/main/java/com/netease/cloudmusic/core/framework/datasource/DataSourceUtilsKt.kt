/*
 * Turns a request function into a paged listing. An anonymous LimitOffsetFactory calls
 * loadLimitOffset with the fixed request parameter and the current page data, and wraps the
 * ApiResult in a PagedResult. PagingUtils.createListing then builds the ListingMeta from that
 * factory.
 */
package com.netease.cloudmusic.core.framework.datasource

import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils

/**
 * 辅助创建 LimitOffsetDataSource 工具方法
 * @param param 请求参数
 * @param scope 协程作用域
 * @param loadLimitOffset 按分页信息请求数据
 */
public fun <P, T> limitOffsetData(
    param: P,
    scope: CoroutineContextHolder,
    loadLimitOffset: suspend (P, PageData) -> ApiResult<List<T>>
): ListingMeta<T> = PagingUtils.createListing(object : LimitOffsetFactory<P, T>(param, scope) {
    override suspend fun loadData(param: P, pageData: PageData): PagedResponse<T> {
        return PagedResult(loadLimitOffset(param, pageData))
    }
})
