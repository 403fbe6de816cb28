/*
 * Declares a suspending Retrofit call that form-posts a userId and returns that user's playing
 * info wrapped in ApiResult.
 */
package com.netease.bae.message.impl.detail.repo

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PartyRoomApi {

    @POST("/api/middle/sociallive/room/user/playing/info")
    @FormUrlEncoded
    suspend fun getUserLivingInfo(@Field("userId") uid: String): ApiResult<UserInLivingInfo>

}
