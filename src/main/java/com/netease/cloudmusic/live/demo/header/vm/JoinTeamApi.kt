/*
 * Declares the Retrofit endpoints for membership: joinTeam posts form fields taken from a map and
 * returns a CodeMeta, and isJoin fetches an IsJoinResponse for a familyId.
 */
package com.netease.cloudmusic.live.demo.header.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface JoinTeamApi {
    @FormUrlEncoded
    @POST("/api/gmoyi/member/apply")
    suspend fun joinTeam(
        @FieldMap field: Map<String, @JvmSuppressWildcards Any?>,
    ): ApiResult<CodeMeta>

    @GET("/api/middle/member/identity/own/get")
    suspend fun isJoin(
        @Query("familyId") familyId: String,
    ): ApiResult<IsJoinResponse>

}
