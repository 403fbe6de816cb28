package com.netease.bae.feed.impl.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeedsOperationApi {

    /**
     * Both calls send the post id under the form field name resourceId; bodies are typed Any.
     */
    @FormUrlEncoded
    @POST("gmoyi/event/like")
    suspend fun likeFeed(@Field("resourceId") postId: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("gmoyi/event/like/cancel")
    suspend fun unLikeFeed(@Field("resourceId") postId: String): ApiResult<Any>
}
