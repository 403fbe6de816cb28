/*
 * Loads the family square page by page for FamilyListVM and merges the banners into the first
 * page. Each page fetches the family list. The first page also fetches the banner list beforehand,
 * and the banners are inserted after one of the first families. Requests go through loadAsync on
 * the IO dispatcher in the view model's scope, so failures come back as failed ApiResults rather
 * than exceptions. The params object carries state between pages: page is set to the requested
 * offset, and loadedSize counts the families loaded so far so that indexes continue across pages.
 */
package com.netease.cloudmusic.live.demo.family.vm

import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.RspPageMeta
import com.netease.cloudmusic.core.framework.datasource.createListing
import com.netease.cloudmusic.live.demo.family.meta.FamilyMeta
import com.netease.cloudmusic.live.demo.family.meta.ReqPage
import com.netease.cloudmusic.live.demo.liveroom.meta.Banner
import com.netease.cloudmusic.live.demo.liveroom.meta.BannerData
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import unnamed.ListingRepository

class FamilyListRepo (private val vm: FamilyListVM) :
    ListingRepository<ReqPage, FamilyMeta>(vm.viewModelScope) {

    /**
     * Created on first use. It tries the quick Retrofit built on top of the app Retrofit, and
     * falls back to the app Retrofit alone if that creation throws.
     */
    private val api by lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            return@runCatching RetrofitFactory.getQuickRetrofit()
                .create(appRetrofit, FamilyListApi::class.java)
        }.getOrElse { appRetrofit.create(FamilyListApi::class.java) }
    }

    /**
     * Never throws: any failure becomes ApiResult.failure, with other exceptions wrapped in
     * CMNetworkIOException.
     */
    private suspend fun <T> loadAsync(remote: suspend () -> ApiResult<T>): Deferred<ApiResult<T>> {
        return scope.async(Dispatchers.IO) {
            runCatching {
               return@runCatching remote()
            }.onFailure {
                it.printStackTrace()
            }.getOrElse {
               // A CMNetworkIOException is passed through as it is, so it is not wrapped a second
               // time.
               return@getOrElse if (it is CMNetworkIOException) {
                   ApiResult.failure(it)
               } else {
                   ApiResult.failure(CMNetworkIOException(it))
               }
            }

        }
    }

    /**
     * An offset (pageData.from) of 0 is treated as the first page; any other value continues from
     * earlier pages.
     */
    override fun createMeta(params: ReqPage?): ListingMeta<FamilyMeta> = createListing(params, scope) { pageData ->

        val list = ArrayList<FamilyMeta>()
        // Defaults to "no more pages", so an empty or failed response ends paging unless the
        // server sends its own page info.
        var page = RspPageMeta().apply {
            more = false
        }
        var bannerResult: ApiResult<List<Banner>>? = null
        // The banner request is awaited before the family request starts. On the first page
        // loadedSize is reset to 0 so that family indexes start again from zero.
        if (pageData.from == 0) {
            bannerResult = loadAsync { //请求banner
                api.fetchBannerList(2)
            }.await().also { params?.loadedSize = 0 }
        }

        params?.page = pageData.from
        val familyData = loadAsync {
            // The page size is forced to 20 before pageData is serialized, replacing whatever size
            // it arrived with.
            pageData.size = 20
            api.fetchFamilyList(
                mapOf("page" to JSON.toJSONString(pageData)))
        }.await()

        if (familyData != null && familyData.isSuccess) {
            familyData.data?.takeIf { it.isNotEmpty() }?.let {
                var index = 0
                it.forEach { family ->
                    family.members?.let { members ->
                        members.forEach { mem -> mem.familyId = family.familyId }
                    }
                    // The index is global across pages: with loadedSize 20, the first family of
                    // the second page gets index 20.
                    family.index = index + (params?.loadedSize ?: 0)
                    list.add(family)
                    // Banners go after the family at index min(size - 1, 3). With 10 families they
                    // follow the fourth, and with 2 families they follow the second. On later
                    // pages bannerResult is null, so nothing is inserted.
                    if (family.index == kotlin.math.min(it.size - 1, 3)) { //插入banner
                        bannerResult?.takeIf { bresult -> bresult.isSuccess }?.data?.takeIf { it.isNotEmpty() }?.let {
                            list.add(BannerData(it.toMutableList()))
                        }
                    }
                    index++
                }
                it.page?.let { pg ->
                    page = pg
                }
                // Only successful, non-empty pages advance loadedSize.
                params?.loadedSize = (params?.loadedSize ?: 0) + it.size
            }
        }
        // A failed family list request is passed on as a failure; otherwise success, possibly empty.
        if (!familyData.isSuccess) {
            return@createListing ApiResult.copyOf(familyData)
        }
        // The records hold the families plus at most one BannerData entry, all typed as
        // FamilyMeta.
        ApiResult.success(KtListWallWrapper<FamilyMeta>().also {
            it.page = page
            it.records = list
        })
    }
}
