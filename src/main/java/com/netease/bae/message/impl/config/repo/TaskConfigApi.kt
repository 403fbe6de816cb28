/*
 * Retrofit interface that POSTs a form-encoded field map to the task list endpoint and returns an
 * ApiResult wrapping the task config list.
 */
package com.netease.bae.message.impl.config.repo

import com.netease.bae.message.impl.config.meta.TaskConfig
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TaskConfigApi {

    @FormUrlEncoded
    @POST("gmoyi/user/popup/task/list")
    suspend fun getSetting(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<List<TaskConfig>>
}
