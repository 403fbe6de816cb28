/*
 * Declares the room emoticon endpoints as Retrofit suspend calls: a GET that loads the emoticon
 * list, and a form-encoded POST that sends the given fields to the cost endpoint.
 */
package com.netease.cloudmusic.live.demo.sticker.api

import com.netease.bae.message.impl.meta.EmoticonItem
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface StickerApi {

    @GET("/api/gmoyi/room/emoticon/get")
    suspend fun emoticonGet(): ApiResult<List<EmoticonItem>>

    @FormUrlEncoded
    @POST("/api/gmoyi/room/emoticon/cost")
    suspend fun `const`(
        @FieldMap(encoded = false) params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<Any>
}
