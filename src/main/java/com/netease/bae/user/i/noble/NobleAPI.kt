/*
 * Declares the Retrofit endpoint that returns the noble resource list for a given privilege type.
 */
package com.netease.bae.user.i.noble

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET
import retrofit2.http.Query

interface NobleAPI {
    @GET("/api/gmoyi/user/privilege/resource")
    suspend fun nobleResources(@Query("privilegeType") privilegeType: Int): ApiResult<List<NobleResource>>
}
