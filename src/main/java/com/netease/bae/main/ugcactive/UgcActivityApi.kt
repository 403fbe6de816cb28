/*
 * Defines a suspending Retrofit GET that sends a string query map and returns the result meta
 * wrapped in ApiResult.
 */
package com.netease.bae.main.ugcactive

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface UgcActivityApi {

    @GET("gmoyi/room/home/alert/priority/get")
    suspend fun checkNeedShowDialog(
        @QueryMap querys: Map<String, String>
    ): ApiResult<UgcActivityResultMeta>
}
