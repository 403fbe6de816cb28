package com.netease.bae.user.page.heatupfb

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit service. Both calls are form-encoded POSTs keyed by ssn. The rebind response body is
 * typed as Any and carries no fields.
 */
interface FBLogin {

    /**
     * 获取旧用户的用户信息
     * @param ssn String
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/maybe/user/list")
    suspend fun userList(
        @Field("ssn") ssn: String
    ): ApiResult<FBUserInfo>


    /**
     * 绑定对应账号
     * @param userId String
     * @param ursToken String
     * @param ssn String
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/maybe/user/rebind")
    suspend fun rebind(
        @Field("userId") userId: String,
        @Field("ursToken") ursToken: String,
        @Field("ssn") ssn: String
    ): ApiResult<Any>

}
