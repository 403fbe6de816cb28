/*
 * Retrofit endpoint for the best-match user, wrapped in ApiResult and called from a coroutine.
 */
package com.netease.bae.main.bestmatch

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET

interface BestMathApi {

    @GET("/api/gmoyi/chat/best/match")
    suspend fun bestMatch(): ApiResult<BestMatchMeta>

}
