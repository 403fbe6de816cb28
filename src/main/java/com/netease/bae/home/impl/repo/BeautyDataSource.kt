/*
 * Loads one page of the high-quality recommendation list through the repository's API and limits
 * it for non-VIP users. The page state and the optional filter are sent as JSON form fields, and a
 * null filter is left out. The session profile then decides the result: with no profile, or a VIP
 * profile, the response passes through unchanged. Otherwise new items are cut so that the running
 * total never goes past 100.
 */
package com.netease.bae.home.impl.repo

import com.alibaba.fastjson.JSON
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.bae.home.impl.meta.toJsonString
import com.netease.bae.home.impl.repo.BeautyRepo.Companion.getApiFrom
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.PagedResponse
import unnamed.PagedResult

class BeautyDataSource(config: FilterConfig?, private val repo: BeautyRepo, scope: CoroutineContextHolder) : LimitOffsetFactory<FilterConfig?, HomeItem>(config, scope) {
    override suspend fun loadData(config: FilterConfig?, pageData: PageData): PagedResponse<HomeItem> {
        val it = repo.getApiFrom().getBeauty(
                mapOf(
                        "page" to JSON.toJSONString(pageData),
                        "filter" to config?.toJsonString()
                ).filterValues { v -> v != null }
        )
        val user = Session.getProfile()
        if (user == null || user.isVip) {
            return PagedResult(it)
        } else {
            // Non-VIP users see at most 100 items in total
            if (getLoadedItems().size + (it.data?.size ?: 0) > 100) {
                // For example, if 90 items are loaded and 20 come back, the sum goes past 100, so
                // only the first 10 new items are kept; once 100 are loaded, a default-constructed
                // ApiResult is returned.
                return if (getLoadedItems().size < 100) {
                    val list = ArrayList<HomeItem>().apply {
                        for (i in 0 until 100 - getLoadedItems().size) {
                            it.data?.get(i)?.let { add(it) }
                        }
                    }
                    PagedResult(ApiResult.success(list))
                } else {
                    PagedResult(ApiResult())
                }
            }
            return PagedResult(it)
        }
    }
}
