/*
 * Retrofit service that fetches a live room's mic wait queue, by room number, as
 * PartyMicQueueMeta.
 */
package com.netease.cloudmusic.live.demo.mic.apply

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface MicQueueApi {
    @GET("/api/middle/sociallive/rtc/wait/queue/list")
    suspend fun waitQueue(@Query("liveRoomNo") liveRoomNo: Long): ApiResult<PartyMicQueueMeta>
}
