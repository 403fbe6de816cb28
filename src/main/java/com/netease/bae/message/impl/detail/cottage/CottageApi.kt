/*
 * Declares the Retrofit endpoint that posts form-encoded parameters and returns the pendant info
 * wrapped in ApiResult.
 */
package com.netease.bae.message.impl.detail.cottage

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 小屋
 */
interface CottageApi {

    @POST(value = "gmoyi/activity/cp/pendent/get")
    @FormUrlEncoded
    suspend fun cpPendentInfoGet(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<CpPendentInfoResultMeta>
}
