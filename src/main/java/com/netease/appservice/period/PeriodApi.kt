/*
 * Retrofit endpoint that posts form fields to the IP region lookup and returns the parsed IpRegion
 * inside an ApiResult.
 */
package com.netease.appservice.period

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PeriodApi {

    @POST("/api/gmoyi/tool/lbs/ip/region")
    @FormUrlEncoded
    suspend fun query(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<IpRegion>
}
