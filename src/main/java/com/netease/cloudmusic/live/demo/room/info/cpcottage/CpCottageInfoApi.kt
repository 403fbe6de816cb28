/*
 * Retrofit interface with one suspend form POST that returns an ApiResult wrapping a nullable
 * cottage meta.
 */
package com.netease.cloudmusic.live.demo.room.info.cpcottage

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CpCottageInfoApi {
    @POST("gmoyi/activity/cp/room/get")
    @FormUrlEncoded
    suspend fun getCpCottageInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<CpCottageInfoMeta?>
}
