/*
 * Declares the suspending POST call that fetches FemaleWelcome data wrapped in an ApiResult.
 */
package com.netease.bae.profile.newfemale

import com.netease.bae.user.i.meta.FemaleWelcome
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.POST

interface FemaleWelcomeApi {
    @POST("/api/gmoyi/feed/female/welcome")
    suspend fun femaleWelcome(
    ): ApiResult<FemaleWelcome>
}
