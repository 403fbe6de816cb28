/*
 * Builds a paged listing of home items from the goddess-list endpoint. createMeta wraps a
 * limit-offset page factory whose loadData sends the current page state with each request.
 * PagingUtils turns that factory into the listing returned to callers.
 */
package com.netease.bae.home.impl.repo

import com.alibaba.fastjson.JSON
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils

class GoddessListRepo(coroutineScope: CoroutineContextHolder) :
    ListingRepository<Any, HomeItem>(coroutineScope) {
    // Falls back to the plain Retrofit instance if the factory cannot create the API.
    private val api: HomeApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            with(RetrofitFactory) { retrofit.createService(HomeApi::class.java) }
        }.getOrElse { retrofit.create(HomeApi::class.java) }
    }

    override fun createMeta(param: Any): ListingMeta<HomeItem> {
        // loadData ignores its param argument, so each request depends only on the page state.
        val request = object : LimitOffsetFactory<Any, HomeItem>(Any(), scope) {
            override fun resetPage(page: PageData) {
                super.resetPage(page)
                // This runs after the parent reset, so the size of 50 replaces whatever size
                // resetPage set, and every reset asks for 50 items.
                page.size = 50
            }

            override suspend fun loadData(param: Any, pageData: PageData): PagedResponse<HomeItem> {
                // The whole PageData object goes out as one JSON string under the page key, so any
                // field added to PageData also changes the request.
                return PagedResult(api.getGoddessList(mapOf("page" to JSON.toJSONString(pageData))))
            }
        }
        return PagingUtils.createListing(request)
    }
}
