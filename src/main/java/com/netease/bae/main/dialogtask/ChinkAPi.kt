/*
 * Retrofit service whose one suspending POST call fetches room skip info.
 */
package com.netease.bae.main.dialogtask

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.POST

interface ChinkAPi {
    @POST("/api/gmoyi/room/skip/info")
    suspend fun roomSkipInfo(): ApiResult<RoomSkipInfo>
}
