package com.netease.bae.message.impl.team.api

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TeamAdminApi {

    @FormUrlEncoded
    @POST("/api/gmoyi/gossip-group/member/apply/verify")
    suspend fun applyAudit(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>

}
