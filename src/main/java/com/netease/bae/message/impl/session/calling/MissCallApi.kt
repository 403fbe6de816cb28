/*
 * Declares the suspend Retrofit GET that fetches the missed-call red point state, wrapped in an
 * ApiResult of MissedCallResponse.
 */
package com.netease.bae.message.impl.session.calling

import com.netease.bae.message.impl.session.meta.MissedCallResponse
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET

interface MissCallApi {

    @GET("/api/gmoyi/realtime/converse/redpoint")
    suspend fun redPoint() :  ApiResult<MissedCallResponse>
}
