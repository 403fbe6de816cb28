/*
 * Declares Retrofit suspend endpoints that post form-encoded fields and return an ApiResult: one
 * fetches a user's IM card detail, the other compares characters for a mask match. Each entry of
 * the params map becomes one form field.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.detail.holder.vh.UserIMCardInfo
import com.netease.bae.message.impl.detail.holder.vh.UserMaskQA
import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MessageCardApi {

    @FormUrlEncoded
    @POST("gmoyi/user/im/card/detail")
    suspend fun getCard(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<UserIMCardInfo?>

    /**
     * This path begins with a slash, so Retrofit resolves it from the host root instead of
     * appending it to the base URL's path.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/character/compare")
    suspend fun maskMatchCard(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<UserMaskQA?>

}
