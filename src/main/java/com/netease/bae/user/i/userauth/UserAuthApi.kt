/*
 * Retrofit interface with one suspending GET that fetches the user's real-person authentication
 * status.
 */
package com.netease.bae.user.i.userauth

import com.netease.bae.user.i.meta.UserAuthStatus
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET

interface UserAuthApi {

    @GET("/api/gmoyi/chat/credit/avatar/realman")
    suspend fun userAuthStatus():ApiResult<UserAuthStatus>
}
