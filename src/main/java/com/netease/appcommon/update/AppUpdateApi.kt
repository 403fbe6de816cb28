/*
 * Declares the suspend Retrofit POST call that fetches the update verdict.
 */
package com.netease.appcommon.update

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.POST

interface AppUpdateApi {

    @POST("gmoyi/check/version/update")
    suspend fun checkUpdate(): ApiResult<AppUpdateResult>
}
