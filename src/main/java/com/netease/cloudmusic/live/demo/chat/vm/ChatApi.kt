/*
 * Retrofit API that posts form fields to fetch a room's entry system message as a string result.
 */
package com.netease.cloudmusic.live.demo.chat.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChatApi {

    //获取聊天室/直播间入场消息
    @FormUrlEncoded
    @POST("livestream/room/sysmsg/enter")
    suspend fun getSystemMessage(
        @FieldMap args: Map<String, Any>
    ): ApiResult<String>

}
