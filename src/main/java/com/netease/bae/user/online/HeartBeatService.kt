/*
 * Declares the form-encoded POST heartbeat call, whose fields come from the given map and whose
 * result wraps OnlineReportMeta.
 */
package com.netease.bae.user.online

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface HeartBeatService {
    @POST("/api/gmoyi/user/heartbeat")
    @FormUrlEncoded
    suspend fun heartBeat(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<OnlineReportMeta>
}
