/*
 * Supplies the home entrance list to a preload data source. getData hands back a suspend lambda
 * that calls homeEntrance on a lazily built HomeApi. When the response is unsuccessful or the call
 * throws, it substitutes a locally built entry list chosen by HeatUpVariant.variant. Because the
 * fallback is wrapped with ApiResult.success, callers of this lambda receive a success result on
 * those paths.
 */
package com.netease.bae.home.impl

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.repo.HomeApi
import com.netease.bae.home.impl.widget.HomeEntry
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.common.framework2.meta.RspPageMeta
import com.netease.cloudmusic.datasource.PreloadDataSource
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.RoomType
import unnamed.CoroutineContextHolder
import unnamed.HeatUpVariant

class HomeEntryPreloadSource(owner: CoroutineContextHolder) :
    PreloadDataSource<Any, KtListWallWrapper<HomeEntry>>(owner) {

    /**
     * Built once on first request: the RetrofitFactory createService extension is tried first, and
     * plain Retrofit.create is used if that throws.
     */
    private val homeApi: HomeApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        kotlin.runCatching {
            return@runCatching with(RetrofitFactory) { retrofit.createService(HomeApi::class.java) }
        }.getOrElse {
            return@getOrElse retrofit.create(HomeApi::class.java)
        }
    }

    // Falls back to locally built entries when the request fails
    override fun getData(): suspend (Any) -> ApiResult<KtListWallWrapper<HomeEntry>> {
        // The lambda ignores its parameter, so every load issues the same request.
        return {
            try {
                val res = homeApi.homeEntrance()
                if (!res.isSuccess) {
                    // Example: a failed response while the variant is VEST yields entries 8, 5, 1,
                    // 3; any other variant goes to buildLocalEntries.
                    if (HeatUpVariant.variant == RoomType.VEST) {
                        buildVestEntries()
                    } else buildLocalEntries()
                } else res
            } catch (e: Exception) {
                // The exception is swallowed after logging, and the same fallback as for a failed
                // response is returned instead.
                e.printStackTrace()
                if (HeatUpVariant.variant == RoomType.VEST) {
                    buildVestEntries()
                } else buildLocalEntries()
            }
        }
    }

    private fun buildLocalEntries(): ApiResult<KtListWallWrapper<HomeEntry>> {
        // Anchor and non-anchor lists differ only in the fourth entry (4 versus 3); list order
        // becomes the order of the records.
        val entryArray = if (Session.isAnchor()) {
            listOf(
                HomeEntry.create(8),
                HomeEntry.create(5),
                HomeEntry.create(2),
                HomeEntry.create(4),
                HomeEntry.create(1),
            )
        } else {
            listOf(
                HomeEntry.create(8),
                HomeEntry.create(5),
                HomeEntry.create(2),
                HomeEntry.create(3),
                HomeEntry.create(1),
            )
        }
        val wrapper = KtListWallWrapper<HomeEntry>()
        wrapper.records = entryArray
        // A default page meta is attached, so the local list carries no real paging information.
        wrapper.page = RspPageMeta()
        return com.netease.cloudmusic.network.retrofit.ApiResult.success(wrapper)
    }

    /**
     * The VEST list holds four entries and leaves out entry 2.
     */
    private fun buildVestEntries(): ApiResult<KtListWallWrapper<HomeEntry>> {
        val entryArray = listOf(
            HomeEntry.create(8),
            HomeEntry.create(5),
            HomeEntry.create(1),
            HomeEntry.create(3),
        )
        val wrapper = KtListWallWrapper<HomeEntry>()
        wrapper.records = entryArray
        wrapper.page = RspPageMeta()
        return com.netease.cloudmusic.network.retrofit.ApiResult.success(wrapper)
    }
}
