package com.netease.cloudmusic.monitor.upload

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The upload endpoints the monitor's package upload calls from its own thread, so both calls are
 * made synchronously.
 */
interface MonitorUploadApi {

    /** An upload target (bucket, object key and token) for one file. */
    @FormUrlEncoded
    @POST("whale/token/alloc")
    fun getWhaleUploadObject(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<ApiResult<ServerUploadObject>>

    /** A fresh token for an uploaded object, which is its download address. */
    @FormUrlEncoded
    @POST("whale/token/refresh")
    fun refreshUploadToken(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<ApiResult<RefreshUploadTokenData>>
}
