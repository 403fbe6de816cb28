/*
 * Declares a suspending Retrofit call that posts form fields to the room-type message path and
 * returns an ApiResult wrapping a LiveStatus.
 */
package com.netease.cloudmusic.avatar.live.meta

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LiveApi {

    @FormUrlEncoded
    @POST("mlivestream/room/type/msg")
    suspend fun get(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<LiveStatus>

}
