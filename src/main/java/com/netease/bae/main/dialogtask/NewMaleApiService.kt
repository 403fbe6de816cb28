/*
 * Retrofit service whose one suspending POST call returns the init popup data.
 */
package com.netease.bae.main.dialogtask

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.POST

interface NewMaleApiService {
    @POST("/api/gmoyi/init/popup")
    suspend fun initPopup(): ApiResult<RegUserPopup>
}
