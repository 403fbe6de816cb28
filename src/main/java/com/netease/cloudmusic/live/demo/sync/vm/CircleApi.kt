/*
 * Declares the form-encoded POST that asks the server for one room's circle info, keyed by room
 * number.
 */
package com.netease.cloudmusic.live.demo.sync.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CircleApi {

    // 房间圈子信息，返回下次请求的间隔
    @POST("gmoyi/room/circle")
    @FormUrlEncoded
    suspend fun getCircle(@Field("liveRoomNo") liveRoomNo: Long): ApiResult<Circle>
}
