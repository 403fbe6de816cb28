/*
 * Declares the form-encoded POST that fetches the coin balance; BalanceQueryDataSource calls it
 * with an empty parameter map.
 */
package com.netease.bae.user.balance.vm

import com.netease.bae.user.balance.Balance
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@JvmSuppressWildcards
interface BalanceApi {

    @FormUrlEncoded
    @POST("gmoyi/finance/query/coin/balance")
    suspend fun query(@FieldMap params: Map<String, Any?>): ApiResult<Balance>
}
