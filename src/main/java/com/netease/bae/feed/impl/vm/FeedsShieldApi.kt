/*
 * Declares a form POST that screens a feed item by id. The leading slash makes Retrofit resolve
 * the path from the host root.
 */
package com.netease.bae.feed.impl.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeedsShieldApi {
    @FormUrlEncoded
    @POST("/api/gmoyi/event/event/screen")
    suspend fun feedShield(@Field("id") id: String): ApiResult<Any?>
}
