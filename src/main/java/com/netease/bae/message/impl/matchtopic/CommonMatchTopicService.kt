/*
 * Retrofit declaration of the suspend GET call that returns the common match topics wrapped in
 * ApiResult.
 */
package com.netease.bae.message.impl.matchtopic

import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.GET

interface CommonMatchTopicService {

    @GET("/api/gmoyi/matchtopic/common/list")
    suspend fun commonMatchTopic(): ApiResult<CommonMatchTopicResponse>
}
