/*
 * Declares the Retrofit endpoint that fetches the ban info as form-encoded POST fields and wraps
 * the reply in ApiResult.
 */
package com.netease.bae.user.ban.vm

import com.netease.bae.user.ban.meta.UserBanInfo
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@JvmSuppressWildcards
interface BanApi {
    @POST("gmoyi/user/baned/info/get")
    @FormUrlEncoded
    suspend fun banInfo(
            @FieldMap
            params: Map<String, Any>
    ): ApiResult<UserBanInfo>
}
