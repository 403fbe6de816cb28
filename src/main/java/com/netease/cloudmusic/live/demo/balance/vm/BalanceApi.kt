/*
 * Declares the form-encoded POST that fetches the gold balance; extra form fields come in as a
 * map.
 */
package com.netease.cloudmusic.live.demo.balance.vm

import com.netease.bae.user.balance.Balance
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BalanceApi {
    @FormUrlEncoded
    @POST("livestream/currency/gold/query")
    suspend fun query(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Balance>
}
