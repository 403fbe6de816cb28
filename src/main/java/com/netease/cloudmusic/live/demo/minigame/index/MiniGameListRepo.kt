/*
 * Builds the mini-game home list as one page of items: a hottest-rooms block, a game-room entry,
 * then the play-center games laid out in rows of three, ending with a game-center entry. The page
 * source calls two endpoints one after the other on the repo's lazily created API. It keeps only
 * the responses that succeed and puts the items in order before handing them to the listing
 * framework. createMeta wraps that page source as the listing for any parameter.
 */
package com.netease.cloudmusic.live.demo.minigame.index

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.live.demo.minigame.meta.GamePosition
import com.netease.cloudmusic.live.demo.minigame.meta.GameRoomItem
import com.netease.cloudmusic.live.demo.minigame.meta.HottestGameItem
import com.netease.cloudmusic.live.demo.minigame.meta.IMiniGameItem
import com.netease.cloudmusic.live.demo.minigame.meta.NormalGameItem
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository
import unnamed.PagedResponse
import unnamed.PagedResult
import unnamed.PagingUtils

class MiniGameListRepo(scope: CoroutineContextHolder) : ListingRepository<String,IMiniGameItem>(scope) {
    private class MiniGameListPageSource(
        private val repo: MiniGameListRepo,
        scope: CoroutineContextHolder,
    ) : LimitOffsetFactory<String, IMiniGameItem>("", scope) {
        /**
         * The page parameter and page data are ignored, so every load builds the whole list from
         * the same two calls.
         */
        override suspend fun loadData(param: String, pageData: PageData): PagedResponse<IMiniGameItem> {
            val hottestResp = repo.api.hottestRoomList()
            // A failed game-list response adds no grid items, but the game-room entry and the
            // hottest block can still appear.
            val gameListResp = repo.api.getPlayCenterList(-1L, 4)
            val dataList = mutableListOf<IMiniGameItem>()
            val apiResult = ApiResult<List<IMiniGameItem>>().also {
                if (gameListResp.isSuccess) {
                    gameListResp.data?.let { gameListData ->
                        //游戏列表后面加一个游戏中心入口
                        val centerData = mutableListOf<GameCenterShowDto>().apply {
                            addAll(gameListData)
                            // This placeholder with viewType 2 always becomes the last grid cell,
                            // after the real games.
                            add(GameCenterShowDto(-1L,"","","",0,0,0).apply {
                                viewType = 2
                            })
                        }
                        dataList.addAll(centerData.mapIndexed { index, item ->
                             NormalGameItem().apply {
                                 game = item
                                 // Position follows the index modulo three: indexes 0, 1, 2 become
                                 // Left, Middle, End, and index 3 starts a new row at Left.
                                 position = if (index % 3 == 0) GamePosition.Left else {
                                     if ((index + 1) % 3 == 0) GamePosition.End else GamePosition.Middle }
                             }
                        })
                    }
                }
            }
            // Both inserts go to index 0, so the hottest block, when added, ends up ahead of the
            // game-room entry: hottest, game room, then the games.
            dataList.add(0,GameRoomItem())
            if (hottestResp.isSuccess) {
                // An empty or missing hottest list adds no block at all.
                hottestResp.data?.takeIf { it.isNotEmpty() }?.let {
                    dataList.add(0,HottestGameItem().apply {
                        hottest = it
                    })
                }
            }
            apiResult.data = dataList
            return PagedResult(apiResult,false)
        }
    }

    override fun createMeta(param: String): ListingMeta<IMiniGameItem> {
        return PagingUtils.createListing(MiniGameListPageSource(this, scope))
    }

    private val apiLazy = lazy {
        val gameRetrofit = RetrofitFactory.getAppRetrofit()
        // If the quick Retrofit setup throws, the plain app Retrofit instance is used instead.
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(gameRetrofit,LiveRoomApi::class.java)
        }.getOrElse {
            gameRetrofit.create(LiveRoomApi::class.java)
        }
    }

    private val api by apiLazy
}
