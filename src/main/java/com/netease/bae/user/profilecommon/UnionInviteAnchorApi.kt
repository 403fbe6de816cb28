/*
 * Retrofit GET that asks whether the union invite popup should show. It sends the given query map
 * and returns an untyped ApiResult<Any>.
 */
package com.netease.bae.user.profilecommon

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface UnionInviteAnchorApi {

    @GET("gmoyi/union/invite/receive/popup")
    suspend fun checkNeedShowPopup(@QueryMap querys: Map<String, String>): ApiResult<Any>
}
