/*
 * Declares the single Retrofit POST endpoint that returns one matched UserBase wrapped in
 * ApiResult.
 */
package com.netease.bae.female

import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.POST

interface FemaleMatchApi {
    @POST("gmoyi/feed/new/match")
    suspend fun newFemaleMatch(): ApiResult<UserBase>
}
