/*
 * Retrofit endpoint that posts the bind donation, with no request body and an untyped ApiResult.
 */
package com.netease.bae.user.invitebindphone

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.POST

interface BindDonateApi {
    //提交打赏
    @POST("gmoyi/mobile/bind/donate")
    suspend fun bindSuccess(): ApiResult<Any>

}
