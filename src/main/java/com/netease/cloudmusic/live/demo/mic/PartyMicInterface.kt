/*
 * Declares two Retrofit suspend calls, each returning an ApiResult. queue reads a room's mic
 * position queue by room number. userInMicInfo posts a form-encoded user id to fetch that user's
 * playing info.
 */
package com.netease.cloudmusic.live.demo.mic

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PartyMicInterface {
    @GET("/api/middle/sociallive/rtc/pos/queue/inner/info")
    suspend fun queue(
        @Query("liveRoomNo") liveRoomNo: Long,
    ): ApiResult<MicMetaQueueMeta>

    @FormUrlEncoded
    @POST("/api/middle/sociallive/room/user/playing/info")
    suspend fun userInMicInfo(
        @Field("userId") uid: String,
    ): ApiResult<UserInMicInfo>
}
