/*
 * Declares two suspending Retrofit POST calls: one returns the gift task query result, the other
 * sends every map entry as a URL query parameter.
 */
package com.netease.cloudmusic.live.demo.giftguide

import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface JoinMicGiftApi {
    @POST("/api/gmoyi/room/task/gift/query")
    suspend fun queryGift(): ApiResult<JoinMicGiftQueryInfoMeta>

    @POST("/api/gmoyi/quick/reach/get")
    suspend fun reachGet(@QueryMap querys: Map<String, Any>): ApiResult<FamilyQuickReach>
}
