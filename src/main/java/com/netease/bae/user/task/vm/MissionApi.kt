/*
 * Declares a Retrofit call that POSTs form fields to the user task list endpoint and returns
 * MissionInfo wrapped in ApiResult.
 */
package com.netease.bae.user.task.vm

import com.netease.bae.user.task.meta.MissionInfo
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MissionApi {

    @FormUrlEncoded
    @POST("gmoyi/user/all/task/list")
    suspend fun get(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<MissionInfo>
}
