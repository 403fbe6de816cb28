/*
 * Supplies the paged visitor listing. The service is created lazily on first load: first through
 * the quick Retrofit built from the app Retrofit, then through the app Retrofit alone if that
 * throws. createMeta wraps a limit-offset factory whose pages hold 15 items. Each load sends the
 * page data as JSON in the request's page field.
 */
package com.netease.bae.profile.visitor

import com.alibaba.fastjson.JSON
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.meta.ProfileVisitorItem
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils

class ProfileVisitorsRepo(scope: CoroutineContextHolder) : ListingRepository<String, ProfileVisitorItem>(scope) {

    private val service by lazy {
        val old = RetrofitFactory.getAppRetrofit()
        // runCatching catches any throwable from the quick path, so creation always falls back and
        // never fails here.
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(old, ProfileVisitorService::class.java)
        }.getOrElse {
            old.create(ProfileVisitorService::class.java)
        }
    }

    override fun createMeta(mParam: String): ListingMeta<ProfileVisitorItem> {
        return PagingUtils.createListing(object : LimitOffsetFactory<String, ProfileVisitorItem>("", scope) {

            override fun resetPage(page: PageData) {
                super.resetPage(page)
                // Set after super.resetPage, so every reset page asks for 15 items whatever
                // default the base applied.
                page.size = 15
            }

            override suspend fun loadData(mParam: String, page: PageData): PagedResponse<ProfileVisitorItem> {
                // fastjson writes the page object's readable properties as a JSON string.
                val pageStr = JSON.toJSONString(page)
                return PagedResult(service.relationView(pageStr))
            }
        })
    }
}
