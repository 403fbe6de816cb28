/*
 * Retrofit service that fetches the free video-call amount for a target user id.
 */
package com.netease.bae.message.impl.detail.male

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface MaleApi {

    @GET("/api/gmoyi/chat/video/free")
    suspend fun videoFree(@Query("targetUserId") targetUserId: String): ApiResult<FreeVideoTime>

}
