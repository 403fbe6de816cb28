package com.netease.bae.home.impl.repo

import com.alibaba.fastjson.JSON
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.bae.home.impl.meta.toJsonString
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.core.framework.datasource.createListing
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository

class OnlineRepo constructor(
        scope: CoroutineContextHolder
) : ListingRepository<FilterConfig, HomeItem>(scope) {
    // Prefer the quick factory; fall back to the plain Retrofit instance if it fails.
    private val api: HomeApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            with(RetrofitFactory) { retrofit.createService(HomeApi::class.java) }
        }.getOrElse {
            retrofit.create(HomeApi::class.java)
        }
    }

    override fun createMeta(param: FilterConfig?): ListingMeta<HomeItem> {
        // This block runs for every page load and writes the session's recommend language into the
        // caller's FilterConfig, so that object is changed by the request.
        return createListing(param, scope) { page ->
            param?.language = Session.getRecommendLanguage()
            // Both map values are JSON strings; with a null param the filter entry is left out and
            // no language is sent.
            api.getOnlineList(
                    mapOf(
                            "page" to JSON.toJSONString(page),
                            "filter" to param?.toJsonString()).filterValues { v -> v != null }
            )
        }
    }

}
