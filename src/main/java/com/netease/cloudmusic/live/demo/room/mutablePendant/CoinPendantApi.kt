/*
 * Retrofit form-encoded POST calls for room pendants (coin detail, remaining task, rocket info,
 * wheel pendant, joining a wheel game), each wrapped in ApiResult.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant

import com.netease.cloudmusic.live.demo.room.mutablePendant.coin.Coin
import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.Rocket
import com.netease.cloudmusic.live.demo.room.mutablePendant.task.RemainTask
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGame
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CoinPendantApi {
    @FormUrlEncoded
    @POST("gmoyi/room/bonus/coin/detail")
    suspend fun getCoinDetail(@Field("liveRoomNo") liveRoomNo: String): ApiResult<Coin>

    @FormUrlEncoded
    @POST("gmoyi/room/task/remain")
    suspend fun remain(@Field("liveRoomNo") liveRoomNo: String): ApiResult<RemainTask>

    /**
     * Unlike the first two relative paths, a leading slash makes Retrofit resolve this path from
     * the host root, replacing any path in the base URL.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/rocket/info/query")
    suspend fun rocket(@FieldMap params: Map<String, Any>): ApiResult<Rocket>

    @FormUrlEncoded
    @POST("/api/gmoyi/game/wheel/pendant/get")
    suspend fun wheelPendant(@Field("liveRoomNo") liveRoomNo: String): ApiResult<TurnGame>


    @FormUrlEncoded
    @POST("/api/gmoyi/game/wheel/join")
    suspend fun joinTurnGame(
        @Field("liveRoomNo") liveRoomNo: String,
        @Field("gameId") gameId: String
    ): ApiResult<Any>
}
