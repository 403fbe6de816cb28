/*
 * Retrofit suspend declaration of the GET system-time endpoint.
 */
package com.netease.appcommon.systemtime

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET

interface SystemTimeService {

    @GET("/api/gmoyi/common/system/time")
    suspend fun systemTime(): ApiResult<SystemTime>
}
