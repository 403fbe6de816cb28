/*
 * Declares the suspend Retrofit call that posts a live room number as a form field and returns
 * that room's game center entries.
 */
package com.netease.cloudmusic.live.demo.playcenter

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PlayCenterApi {

    @POST("/api/gmoyi/gamecenter/list")
    @FormUrlEncoded
    suspend fun getPlayCenterList(
        @Field("liveRoomNo") liveRoomNo: Long
    ): ApiResult<List<GameCenterShowDto>>
}
