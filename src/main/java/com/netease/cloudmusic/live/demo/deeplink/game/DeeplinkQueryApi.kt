/*
 * Declares the Retrofit endpoint that posts a game scene key as a form field and returns the
 * promotion detail wrapped in ApiResult.
 */
package com.netease.cloudmusic.live.demo.deeplink.game

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DeeplinkQueryApi {
    /**
     * 查询游戏推广详情。
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/game/promote/query")
    suspend fun gamePromoteQuery(@Field("gameSceneKey") gameSceneKey: String): ApiResult<GamePromoteDto>
}
