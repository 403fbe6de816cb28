/*
 * Retrofit endpoint that posts form-encoded parameters to the home popup route and returns the
 * body as ApiResult<String>.
 */
package com.netease.bae.user.profilecommon

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CompaignRedirectApi {

    @POST("/api/gmoyi/home/popup/get")
    @FormUrlEncoded
    suspend fun getPath(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<String>
}
