/*
 * Declares the form-encoded POST call that fetches a room's notice by room number, wrapped in
 * ApiResult.
 */
package com.netease.cloudmusic.live.demo.room.roomBillboard

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NoticeApi {

    @FormUrlEncoded
    @POST("middle/sociallive/room/notice/get")
    suspend fun getNotice(@Field("liveRoomNo") liveRoomNo: Long): ApiResult<Notice>
}
