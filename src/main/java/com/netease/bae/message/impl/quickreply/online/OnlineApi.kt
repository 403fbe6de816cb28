/*
 * Declares the suspending form POST that sends user ids in the userIdJson field and returns their
 * online statuses.
 */
package com.netease.bae.message.impl.quickreply.online

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OnlineApi {

    @FormUrlEncoded
    @POST("gmoyi/user/status/online")
    suspend fun online(@Field("userIdJson") userIdJson: String): ApiResult<OnlineResponse>
}
