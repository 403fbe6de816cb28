/*
 * Declares the Retrofit endpoints for the family quick-reach feature. One POST fetches reach data
 * using a query map that the caller builds, and one GET claims a bonus by its code.
 */
package com.netease.cloudmusic.live.demo.family

import com.netease.cloudmusic.live.demo.family.meta.BonusReceiveResult
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FamilyApiService {
    @POST("/api/gmoyi/quick/reach/get")
    suspend fun reachGet(@QueryMap querys: Map<String, @JvmSuppressWildcards Any?>): ApiResult<FamilyQuickReach>

    /**
     * 领取奖励
     */
    @GET("/api/gmoyi/quick/reach/bonus/receive")
    suspend fun bonusReceive(@Query("bonusCode") bonusCode: String): ApiResult<BonusReceiveResult>
}
