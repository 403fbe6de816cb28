/*
 * Declares the chat-up endpoints as Retrofit suspend calls. Each call sends its map entries as
 * form fields and wraps the reply in an ApiResult.
 */
package com.netease.bae.message.impl.chatup.vm

import com.netease.bae.message.impl.chatup.FreeChatUpTemplate
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.play.gift.meta.Gift
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@JvmSuppressWildcards
interface ChatUpApi {
    @FormUrlEncoded
    @POST("gmoyi/user/accost")
    suspend fun chatUp(@FieldMap params: Map<String, Any?>): ApiResult<Gift?>

    @FormUrlEncoded
    @POST("/api/gmoyi/user/freeaccost")
    suspend fun freeChatUp(@FieldMap params: Map<String, Any?>): ApiResult<Boolean>

    @FormUrlEncoded
    @POST("/api/gmoyi/feed/matchtopic/freeaccost/get")
    suspend fun freeChatUpTemplate(@FieldMap params: Map<String, Any?>): ApiResult<FreeChatUpTemplate>

    @FormUrlEncoded
    @POST("/api/gmoyi/user/freeaccost/limit/get")
    suspend fun freeChatUpTimes(@FieldMap params: Map<String, Any?>): ApiResult<Int>
}
