/*
 * A Retrofit declaration of a form-encoded POST that fetches the TV wall message list. The caller
 * supplies all form fields, and the reply is wrapped as ApiResult<TvWallData>.
 */
package com.netease.cloudmusic.live.demo.liveroom.tvwall

import com.netease.cloudmusic.live.demo.liveroom.meta.TvWallData
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TvWallApi {

    @FormUrlEncoded
    @POST("/api/gmoyi/user/tvwall/message/list")
    suspend fun getTvWall(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<TvWallData>
}
