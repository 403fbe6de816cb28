/*
 * Retrofit suspend endpoint that returns a room's IM config entries, looked up by room number.
 */
package com.netease.cloudmusic.live.demo.config

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface RoomNoticeImApi {
    @GET("/api/gmoyi/gamecenter/im/config/list")
    suspend fun imConfigList(
        @Query("liveRoomNo") liveRoomNo: String,
    ): ApiResult<List<RoomNoticeImConfig>>
}
