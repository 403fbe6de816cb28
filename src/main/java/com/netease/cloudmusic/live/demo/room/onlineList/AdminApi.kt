/*
 * Retrofit service that posts a room number as a form field and returns the room admin list
 * wrapped in ApiResult.
 */
package com.netease.cloudmusic.live.demo.room.onlineList

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AdminApi {
    @POST("gmoyi/room/admin/list")
    @FormUrlEncoded
    suspend fun getAdminList(@Field("liveRoomNo") liveRoomNo: Long): ApiResult<Admin>
}
