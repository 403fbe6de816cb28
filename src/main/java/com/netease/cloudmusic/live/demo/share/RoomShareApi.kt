/*
 * Declares the Retrofit endpoint that posts room-share parameters as a form-encoded body and
 * returns the wrapped server result.
 */
package com.netease.cloudmusic.live.demo.share

import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RoomShareApi {

    @POST("/api/middle/sociallive/playing/share")
    @FormUrlEncoded
    suspend fun shareRoom(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>
}
