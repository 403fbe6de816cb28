/*
 * Retrofit suspend POST calls with form fields: one tells the server a chat user's messages were
 * read, the other accepts a transfer by id.
 */
package com.netease.bae.message.impl.detail.repo

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SingleChatApi {

    @FormUrlEncoded
    @POST("gmoyi/chat/read/notify")
    suspend fun notifyRead(@Field("chatUserId") userId: String): ApiResult<Any>


    @FormUrlEncoded
    @POST("/api/gmoyi/finance/transfer/accept")
    suspend fun transferAccept(@Field("id") id: Long): ApiResult<Any>
}
