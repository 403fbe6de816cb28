/*
 * Retrofit endpoint that sends a POST with no body and returns the IdentType result.
 */
package com.netease.appcommon.webview.router

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.POST

interface RealmanApiService {
    @POST("/api/gmoyi/user/photo/ident")
    suspend fun ident(): ApiResult<IdentType>
}
