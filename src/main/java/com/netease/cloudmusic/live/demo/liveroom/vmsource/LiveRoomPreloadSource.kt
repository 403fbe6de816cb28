/*
 * Builds one page of a live-room feed by starting several API requests in parallel and merging
 * their results into one mixed list of metas. On the first page (`from == 0`) it also fetches
 * banners, friends' rooms, a TV wall, game-center entries and latest shows, and resets the
 * loaded-size count; later pages fetch only the room list. Room items get a running index from
 * `param.reqPage.loadedSize`, plus one once a game entry has been inserted, and `gameEntryAdded`
 * carries that offset across pages. Any exception other than cancellation is returned as a failure
 * `ApiResult`.
 */
package com.netease.cloudmusic.live.demo.liveroom.vmsource

import com.alibaba.fastjson.JSON
import com.netease.appservice.language.Language
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.common.framework2.meta.RspPageMeta
import com.netease.cloudmusic.datasource.PreloadDataSource
import com.netease.cloudmusic.datasource.loadAsync
import com.netease.cloudmusic.live.demo.liveroom.meta.BannerData
import com.netease.cloudmusic.live.demo.liveroom.meta.FriendRoomList
import com.netease.cloudmusic.live.demo.liveroom.meta.GameEntryData
import com.netease.cloudmusic.live.demo.liveroom.meta.LiveRoomMeta
import com.netease.cloudmusic.live.demo.liveroom.meta.RoomItem
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlin.coroutines.cancellation.CancellationException
import unnamed.CoroutineContextHolder
import unnamed.isInviteDisabled
import unnamed.HeatUpVariant
import unnamed.LiveRoomListParam

class LiveRoomPreloadSource(scope: CoroutineContextHolder) : PreloadDataSource<LiveRoomListParam, KtListWallWrapper<LiveRoomMeta>>(scope) {
    companion object {
        /**
         * Shared by every instance; after each successful, non-empty list page it is set to
         * `reqPage.loadedSize`.
         */
        var preloadedSize = 0
    }

    /**
     * True once a `GameEntryData` has been placed in the feed; while true, later room indices are
     * shifted by one. It is cleared on a first-page request and when the list request fails.
     */
    var gameEntryAdded = false

    /**
     * Built lazily on first use; tries the quick Retrofit wrapping the app Retrofit, and falls
     * back to the plain app Retrofit if that creation throws.
     */
    private val api by lazy { RetrofitFactory.getAppRetrofit().let { retrofit ->
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, LiveRoomApi::class.java)
        }.getOrElse {
            retrofit.create(LiveRoomApi::class.java)
        }
    }}

    override fun getData(): suspend (LiveRoomListParam) -> ApiResult<KtListWallWrapper<LiveRoomMeta>> = { param ->
        try {
            // Stays as the returned page meta unless the list response carries its own, so a
            // failed or empty list reports no further pages.
            var responseMeta = RspPageMeta().apply {
                more = false
            }

            val tmpArr = mutableListOf<LiveRoomMeta>()

            // All requests are started before any is awaited, so they run concurrently.
            val bannersDeferred = if (param.pageData.from == 0) {
                gameEntryAdded = false
                scope.loadAsync { api.getBanners(2) }
            } else null

            val friendListDeferred = if (param.pageData.from == 0) {
                scope.loadAsync {
                    api.getFriendsRoomList(mapOf("page" to JSON.toJSONString(
                        PageData().apply {
                            size = 15
                            cursor = "0"
                        }
                    ), "fromIndex" to 1))
                }
            } else null

            val tvWallDeferred = if (param.pageData.from == 0) {
                scope.loadAsync {
                    api.getTvWall(mapOf(
                        "needTvWallList" to false,
                        "limit" to 10,
                        "transToRotationMsg" to true,
                        "type" to 2
                    ))
                }
            } else null

            val gameCenterListDeferred = if (param.pageData.from == 0) {
                scope.loadAsync { api.getPlayCenterList(-1L, 4) }
            } else null // 游戏中心列表

            val latestShowsDeferred = if (param.pageData.from == 0) {
                scope.loadAsync { api.gameCenterLatestShow(HeatUpVariant.code, language = Language.language) }
            } else null // 预告列表

            if (param.pageData.from == 0) {
                // Resetting on the first page makes room indices start again from zero.
                param.reqPage?.loadedSize = 0
            }

            param.reqPage?.page = param.pageData.from
            // The size is forced to 20 before `pageData` is serialized into the list request
            // below.
            param.pageData.size = 20

            val listDeferred = scope.loadAsync {
                api.getList(mapOf("page" to JSON.toJSONString(param.pageData)))
            }

            val banners = bannersDeferred?.await()
            val friendList = friendListDeferred?.await()
            val tvWall = tvWallDeferred?.await()
            val gameCenterListResult = gameCenterListDeferred?.await()
            val latestShowsResult = latestShowsDeferred?.await()
            val listResult = listDeferred?.await()

            val gameCenterList = if (isInviteDisabled()) emptyList() else gameCenterListResult?.data.orEmpty()
            val latestShows = latestShowsResult?.data.orEmpty()

            // Items are appended in this order: friend rooms, the caller's `tvWallData`, the
            // fetched TV wall, then rooms with the game entry and banners inserted among them.
            if (friendList?.isSuccess == true) {
                friendList.data?.run {
                    if (isNotEmpty()) {
                        tmpArr.add(FriendRoomList().apply {
                            itemList = records
                        })
                    }
                }
            }

            if (param.pageData.from == 0) {
                param.tvWallData?.run {
                    tmpArr.add(this)
                }
            }

            if (tvWall?.isSuccess == true) {
                tvWall.data?.run {
                    if (!tvwalls.isNullOrEmpty()) {
                        if (isInviteDisabled()) {
                            // With invites disabled, the wall's entries are cleared and the wall
                            // is not added.
                            tvwalls = emptyList()
                        } else {
                            type = 0
                            // The fetched wall is added only if at most one item is already
                            // present; with both a friend list and `param.tvWallData`, the size is
                            // 2, so it is skipped.
                            if (tmpArr.isEmpty() || tmpArr.size == 1) {
                                tmpArr.add(this)
                            }
                        }
                    }
                }
            }

            if (listResult?.isSuccess == true) {
                val listData = listResult.data
                if (listData != null && listData.isNotEmpty()) {
                    listData.run {
                        forEachIndexed { index, it ->
                            val roomItem = it as RoomItem
                            // Example on page one with 20 rooms: items 0–2 get indices 0–2, the
                            // game entry follows, and item 3 then gets 3 + 0 + 1 = 4. On a later
                            // page with `loadedSize` 20 and the flag set, item 0 gets 21.
                            roomItem.index = index + (param.reqPage?.loadedSize ?: 0) + if (gameEntryAdded) 1 else 0
                            tmpArr.add(roomItem)
                            // The entry goes after the room whose index equals min(size − 1, 2):
                            // after index 2 for 20 rooms, or after index 1 for 2 rooms. Once
                            // `loadedSize` exceeds 3, no index can match.
                            if (roomItem.index == (size - 1).coerceAtMost(2) && gameCenterList.isNotEmpty()) {
                                gameEntryAdded = true
                                tmpArr.add(GameEntryData(gameCenterList, latestShows).apply {
                                    this.index = roomItem.index + 1
                                })
                                // When there is a game entry, banners follow it directly.
                                if (banners?.isSuccess == true) {
                                    banners.data?.run {
                                        if (isNotEmpty()) {
                                            tmpArr.add(BannerData(toMutableList()))
                                        }
                                    }
                                }
                                gameEntryAdded = true
                            }
                            // Without a game entry, banners go after the room at index min(size −
                            // 1, 3). Once the flag is set, this branch cannot add a second banner.
                            if (roomItem.index == (size - 1).coerceAtMost(3) && !gameEntryAdded && banners?.isSuccess == true) {
                                banners.data?.run {
                                    if (isNotEmpty()) {
                                        tmpArr.add(BannerData(toMutableList()))
                                    }
                                }
                            }
                        }
                        page?.run {
                            responseMeta = this
                        }
                        param.reqPage?.apply {
                            loadedSize += this@run.size
                        }
                        preloadedSize = param.reqPage?.loadedSize ?: 0
                    }
                } else if (gameCenterList.isNotEmpty()) {
                    gameEntryAdded = true
                    tmpArr.add(GameEntryData(gameCenterList, latestShows).apply {
                        this.index = 0
                    })
                }
            } else {
                // A failed list request clears the flag, so later pages are not offset by a game
                // entry.
                gameEntryAdded = false
            }

            ApiResult.success(KtListWallWrapper<LiveRoomMeta>().apply {
                page = responseMeta
                records = tmpArr
            })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.failure(CMNetworkIOException(e))
        }
    }
}
