/*
 * Retrofit service for game coin exchange, with suspend calls that must run inside a coroutine and
 * return results wrapped in ApiResult.
 */
package com.netease.bae.minigame

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GameRechargeApi {

    /**
     * Sends position, exchangeType and appSource as form fields, which is why the request is
     * form-url-encoded.
     */
    @FormUrlEncoded
    @POST("/api/middle/game/center/coin/position/exchange")
    suspend fun exchange(
        @Field("position") position: Int, @Field("exchangeType") exchangeType: Int,
        @Field("appSource") appSource: String
    ): ApiResult<CoinPositionExchange>

    /**
     * A POST without a body that reads the stored exchange position and whether auto exchange is
     * on.
     */
    @POST("/api/gmoyi/user/setting/game/coin/exchange/get")
    suspend fun exchangeGet(): ApiResult<GameRechargeExchange>
}
