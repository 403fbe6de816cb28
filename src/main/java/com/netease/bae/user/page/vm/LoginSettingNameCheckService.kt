/*
 * Retrofit service that form-posts a nickname to the nickname check endpoint and suspends until an
 * ApiResult arrives.
 */
package com.netease.bae.user.page.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginSettingNameCheckService {

    @FormUrlEncoded
    @POST("/api/middle/user/profile/nickname/check")
    suspend fun check(@Field("nickname") nickname: String): ApiResult<Any>

}
