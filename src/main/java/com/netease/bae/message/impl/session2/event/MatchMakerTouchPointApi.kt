package com.netease.bae.message.impl.session2.event

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Reports where the user met a matchmaker (the touch point source).
 */
interface MatchMakerTouchPointApi {

    @POST("/api/gmoyi/matchmaker/touch/point")
    @FormUrlEncoded
    fun sendMatchmakerTouchPoint(
        @Field("source")
        source: String
    ): Call<ApiResult<Any>?>
}
