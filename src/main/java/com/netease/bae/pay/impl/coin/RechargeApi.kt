/*
 * Retrofit service with two suspending POST calls: query takes no parameters and returns Unit, and
 * check form-encodes the given map and returns ApiResult<RechargeCheckResponse>.
 */
package com.netease.bae.pay.impl.coin

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RechargeApi {
    @POST("gmoyi/finance/recharge/query")
    suspend fun query()

    @POST("gmoyi/finance/recharge/discounts/check")
    @FormUrlEncoded
    suspend fun check(@FieldMap param: Map<String, String>): ApiResult<RechargeCheckResponse>
}
