/*
 * Retrofit API that form-posts a relogin flag and a check token to the account refresh endpoint,
 * returning an ApiResult whose payload may be null.
 */
package com.netease.bae.user.page.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 指定切换账号 api
 */
interface SwitchAccountApi {
    @FormUrlEncoded
    @POST("/api/middle/account/refresh")
    suspend fun login(
        @Field("relogin") relogin: Boolean,
        @Field("checkToken") checkToken: String
    ) : ApiResult<Any?>
}
