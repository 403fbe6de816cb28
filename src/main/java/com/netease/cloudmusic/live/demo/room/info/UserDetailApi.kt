/*
 * Retrofit endpoint that fetches a user's profile from the user center detail path; the suspend
 * call returns it wrapped in ApiResult.
 */
package com.netease.cloudmusic.live.demo.room.info

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface UserDetailApi {
    @GET("gmoyi/user/center/detail")
    suspend fun userDetail(@QueryMap querys: Map<String, String>): ApiResult<Profile>
}
