/*
 * Declares a Retrofit suspend GET that returns the GiftWallIcon list for the user given by
 * targetUserId, wrapped in an ApiResult.
 */
package com.netease.bae.message.impl.detail

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.heatup.gift.impl.meta.GiftWallIcon
import retrofit2.http.GET
import retrofit2.http.Query

interface GiftWallApi {
    @GET("/api/gmoyi/gift/icon/list")
    suspend fun giftWallIconList(
        @Query("targetUserId") targetUserId: String,
    ): ApiResult<List<GiftWallIcon>>
}
