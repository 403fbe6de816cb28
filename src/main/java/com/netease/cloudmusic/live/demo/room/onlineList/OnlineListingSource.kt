/*
 * Pages through the users currently in a live room. createMeta wraps a limit/offset loader in a
 * listing. Each page request sends the room number and the JSON-serialised page data to the online
 * API. It then posts the returned record count to the view model's page LiveData and wraps the
 * response as a paged result. The loader reaches back into its source for both the API and the
 * view model.
 */
package com.netease.cloudmusic.live.demo.room.onlineList

import com.alibaba.fastjson.JSON
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository
import unnamed.OnlineListViewModel
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils

class OnlineListingSource(scope: CoroutineContextHolder, private val viewModel: OnlineListViewModel) :
    ListingRepository<String?, Profile>(scope) {
    private val api: OnlineApi by lazy {
        val retrofit = RetrofitFactory.getRetrofit()
        // createService is called with RetrofitFactory as the receiver scope, so that extension on
        // the Retrofit instance is available here.
        with(RetrofitFactory) { retrofit.createService(OnlineApi::class.java) }
    }

    class OnlineListingLoader(
        key: String?,
        private val source: OnlineListingSource,
        scope: CoroutineContextHolder
    ) : LimitOffsetFactory<String?, Profile>(key, scope) {
        override suspend fun loadData(param: String?, pageData: PageData): PagedResponse<Profile> {
            // A null key is sent as the text "null", because that is what Kotlin's toString gives
            // for null.
            val rst = source.api.getOnlineList(
                mapOf(
                    "liveRoomNo" to param.toString(),
                    "page" to JSON.toJSONString(pageData)
                )
            )
            // The count is posted on every page load, not only the first. If the response data or
            // its count is missing, null is posted.
            source.viewModel.getPageLiveData().postValue(rst.data?.recordCount)
            return PagedResult(rst)
        }
    }

    override fun createMeta(param: String?): ListingMeta<Profile> {
        // Each call creates a fresh loader tied to this source and its coroutine scope.
        return PagingUtils.createListing(OnlineListingLoader(param, this, scope))
    }
}
