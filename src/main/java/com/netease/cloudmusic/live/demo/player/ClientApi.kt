/*
 * Declares the suspend POST endpoint that sends the callback fields as a form-encoded body and
 * returns an untyped ApiResult.
 */
package com.netease.cloudmusic.live.demo.player

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface ClientApi {
    @FormUrlEncoded
    @POST("middle/sociallive/rtc/client/callback")
    suspend fun callback(
            @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<Any>
}
