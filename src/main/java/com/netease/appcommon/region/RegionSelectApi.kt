/*
 * Declares a Retrofit suspend call that fetches region code strings for an integer type.
 */
package com.netease.appcommon.region

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface RegionSelectApi {
    @GET("/api/gmoyi/main/region/distribute/code/list")
    suspend fun codeList(
        @Query("type") type: Int
    ): ApiResult<List<String>>
}
