/*
 * Retrofit service for the game center. load posts an open field map, leave posts four named form
 * fields, and token reads a token through GET query parameters. load and leave both decode into
 * LoadGameResponse, while token decodes into MiniGameToken. Every path starts with a slash, so
 * Retrofit resolves it against the root of the base URL's host and drops any path the base URL
 * carries.
 */
package com.netease.minigame

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MiniGameApi {
    /**
     * 加载游戏
     */
    @POST("/api/middle/game/center/load")
    @FormUrlEncoded
    suspend fun load(
        @FieldMap fields: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResult<LoadGameResponse>

    /**
     * 退出游戏
     */
    @POST("/api/middle/game/center/leave")
    @FormUrlEncoded
    suspend fun leave(
        @Field("appSource") appSource: String,
        @Field("gameSource") gameSource: String,
        @Field("gameId") gameId: String,
        @Field("reason") reason: String
    ): ApiResult<LoadGameResponse>

    /**
     * 获取游戏 token
     */
    @GET("/api/middle/game/center/token/get")
    suspend fun token(
        @Query("appSource") appSource: String,
        @Query("gameSource") gameSource: String,
        @Query("language") language: String
    ): ApiResult<MiniGameToken>
}
