/*
 * Declares the Retrofit endpoint that posts a room-entry report as form fields and returns an
 * untyped ApiResult.
 */
package com.netease.cloudmusic.live.demo.enter.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface EnterApi {
    @FormUrlEncoded
    @POST("middle/sociallive/room/enter/done")
    suspend fun enter(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any?>
}
