/*
 * Declares a form-encoded POST whose fields come from a map and whose reply is an ApiResult
 * wrapping TaskCompleteResult.
 */
package com.netease.bae.message.impl.topbar2.plugin.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TaskCompleteApi {

    @POST("gmoyi/user/task/reward/get")
    @FormUrlEncoded
    suspend fun get(@FieldMap params: Map<String, Any?>): ApiResult<TaskCompleteResult>
}
