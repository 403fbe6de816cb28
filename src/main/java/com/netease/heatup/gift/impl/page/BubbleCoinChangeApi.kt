/*
 * Declares a Retrofit form-POST call that posts an integer type and suspends until it returns a
 * wrapped bubble-coin tips record.
 */
package com.netease.heatup.gift.impl.page

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BubbleCoinChangeApi {
    
    @FormUrlEncoded
    @POST("/api/gmoyi/finance/exchange/coin/tips/get")
    suspend fun getBubbleCoinInfo(@Field("type") type: Int): ApiResult<BubbleCoinChangeMeta>
}
