/*
 * Retrofit service that posts caller-supplied form fields to the online list endpoint and returns
 * OnlineList wrapped in ApiResult.
 */
package com.netease.cloudmusic.live.demo.room.onlineList

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@JvmSuppressWildcards
interface OnlineApi {
    @POST("middle/sociallive/room/online/list")
    @FormUrlEncoded
    suspend fun getOnlineList(@FieldMap params: Map<String, Any>): ApiResult<OnlineList>
}
