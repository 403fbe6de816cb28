/*
 * Declares the Retrofit endpoints for pendants as suspend functions, each a form-encoded POST
 * whose decoded body arrives wrapped in ApiResult.
 */
package com.netease.cloudmusic.live.demo.room.pendant

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PendantApi {

    @FormUrlEncoded
    @POST("/api/gmoyi/pendant/list")
    suspend fun pendantRecords(
        @Field("osType") osType: String,
        @Field("sceneType") sceneType: Int,
        @Field("creatorUserId") creatorUserId: String?,
        @Field("liveRoomNo") liveRoomNo: Long?,
        @Field("gameCenterType") gameCenterType: Int?,
        @Field("gameCenterPosition") gameCenterPosition: Int?
    ): ApiResult<PendantRecord>

    @FormUrlEncoded
    @POST("/api/iplay/middle/lottery/draw/play/super/info")
    suspend fun pendantSuperAwardsInfo(
        @Field("token") token: String,
    ): ApiResult<PendantAward>


}
