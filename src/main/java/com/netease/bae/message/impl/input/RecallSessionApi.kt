/*
 * Declares a form-encoded POST that sends targetUserId and leaves the response body untyped as
 * Any.
 */
package com.netease.bae.message.impl.input

import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * des: 召回进入聊天会话
 */
interface RecallSessionApi {

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root.
     */
    @POST("/api/gmoyi/feed/im/into/session")
    @FormUrlEncoded
    suspend fun recallIntoSession(
        @Field("targetUserId")
        targetUserId: String
    ): ApiResult<Any>
}
