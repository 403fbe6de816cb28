/*
 * Declares a suspending POST call that returns the startup tab wrapped in ApiResult.
 */
package com.netease.bae.startup

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.POST

/**
 * 获取启动tab
 */
interface PartyUserApi {
    @POST("/api/gmoyi/startup/tab")
    suspend fun startupTab(): ApiResult<StartupTabMeta>
}
