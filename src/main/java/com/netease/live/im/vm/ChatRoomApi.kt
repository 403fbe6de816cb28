/*
 * Declares the Retrofit endpoint that posts a chatroom message as form-encoded fields and returns
 * the server's JSON wrapped in ApiResult.
 */
package com.netease.live.im.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import org.json.JSONObject
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChatRoomApi {

    @POST("middle/im/chatroom/send")
    @FormUrlEncoded
    suspend fun sendMessage(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<JSONObject>
}
