package com.netease.appcommon.init

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AppsFlyerApi {
    /**
     * Reports the install attribution data that AppsFlyer gave the app; "data" holds it as JSON.
     */
    @POST("/api/gmoyi/appsflyer/data/upload")
    @FormUrlEncoded
    suspend fun upload(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>
}
