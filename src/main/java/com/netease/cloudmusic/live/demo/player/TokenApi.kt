/*
 * Declares two suspend GET endpoints, a plain token fetch and a change token fetch. Each sends the
 * room number as the liveRoomNo query and returns a TokenGetResponse.
 */
package com.netease.cloudmusic.live.demo.player

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

internal interface TokenApi {
    @GET("middle/sociallive/rtc/token/get")
    suspend fun tokenGet(@Query("liveRoomNo") rtcRoomNo: String): ApiResult<TokenGetResponse>
    @GET("middle/sociallive/rtc/change/token/get")
    suspend fun tokenChange(@Query("liveRoomNo") rtcRoomNo: String): ApiResult<TokenGetResponse>
}
