/*
 * Declares a suspending Retrofit call that posts the given map as form-encoded fields to the game
 * lobby operate endpoint and returns an ApiResult.
 */
package com.netease.cloudmusic.live.demo.room.gamemic

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface GameModelChangeApi {
    @FormUrlEncoded
    @POST("middle/sociallive/room/game-lobby/operate")
    suspend fun switchGameMode(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>,
    ): ApiResult<Any>
}
