/*
 * Declares the recharge endpoints as suspend Retrofit calls: applying for a charge, querying its
 * state, listing products and verifying a Google receipt. Each call is a form-encoded POST whose
 * fields come from the given map, and each result is wrapped in ApiResult.
 */
package com.netease.bae.pay.impl

import com.netease.bae.pay.impl.meta.ChargeState
import com.netease.bae.pay.impl.meta.ProductMeta
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.overseas.payment.ChargeResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Keeps Map<String, Any?> as a plain Map<String, Object> in the Java signature that Retrofit
 * inspects. Retrofit rejects a FieldMap containing a null value, so callers should leave out
 * absent entries.
 */
@JvmSuppressWildcards
interface PayApi {
    @POST("gmoyi/finance/recharge/apply")
    @FormUrlEncoded
    suspend fun chargeApply(@FieldMap form: Map<String, Any?>): ApiResult<ChargeResult>

    @POST("gmoyi/finance/recharge/query")
    @FormUrlEncoded
    suspend fun checkChargeState(@FieldMap form: Map<String, Any?>): ApiResult<ChargeState>

    @POST("gmoyi/finance/recharge/products")
    @FormUrlEncoded
    suspend fun getProducts(@FieldMap form: Map<String, Any?>): ApiResult<List<ProductMeta>>

    @POST("gmoyi/finance/google/receipt/verify")
    @FormUrlEncoded
    suspend fun verify(@FieldMap form: Map<String, Any?>): ApiResult<Any>
}
