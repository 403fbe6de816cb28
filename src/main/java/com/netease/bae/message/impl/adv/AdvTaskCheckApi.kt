/*
 * Declares the Retrofit endpoint that posts a scene type as a form field and returns task metadata
 * wrapped in ApiResult.
 */
package com.netease.bae.message.impl.adv

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AdvTaskCheckApi {

    @FormUrlEncoded
    @POST("gmoyi/user/popup/task/detail")
    suspend fun checkAdvTask(@Field("sceneType") scene: String): ApiResult<AdvTaskMeta>
}
