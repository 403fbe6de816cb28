/*
 * Retrofit declaration of a form-encoded POST to trade/google/verify. It sends whatever fields are
 * in the map and returns an untyped ApiResult.
 */
package com.netease.live.overseas.payment.impl.v2.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GooglePayApi {
    @FormUrlEncoded
    @POST("trade/google/verify")
    suspend fun verify(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>
}
