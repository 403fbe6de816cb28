/*
 * Listing repository for home entries. createMeta builds a listing on the repository scope whose
 * load step delegates to a HomeEntryPreloadSource created lazily with the same owner.
 */
package com.netease.bae.home.impl

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.repo.HomeApi
import com.netease.bae.home.impl.widget.HomeEntry
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.core.framework.datasource.createListing
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository

class HomeEntryRepo (owner: CoroutineContextHolder) : ListingRepository<Any, HomeEntry>(owner) {

    private val homeApi: HomeApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        kotlin.runCatching {
            return@runCatching with(RetrofitFactory) { retrofit.createService(HomeApi::class.java) }
        }.getOrElse {
            return@getOrElse retrofit.create(HomeApi::class.java)
        }
    }

    /**
     * Created on the first createMeta call and reused by every later listing from this repository.
     */
    private val preloadSource: HomeEntryPreloadSource by lazy { HomeEntryPreloadSource(owner) }
    override fun createMeta(params: Any): ListingMeta<HomeEntry> {
        return createListing(param = params, scope = scope) {
            // The source is always loaded with an empty string, so the params given to createMeta
            // are not passed to it.
            preloadSource.load("")
        }
    }
}
