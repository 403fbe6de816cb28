/*
 * Declares the suspend Retrofit endpoints for uploads: one allocates an upload token returned as
 * AwsUploadResponseMeta, the other returns an AwsUrl. Both wrap their result in ApiResult.
 */
package com.netease.cloudmusic.core.aws

import com.netease.cloudmusic.core.iaws.AwsUploadResponseMeta
import com.netease.cloudmusic.core.iaws.AwsUrl
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Aws upload service api
 * */
interface AwsServiceApi {
    /**
     * Both endpoints post the map as form-encoded fields.
     */
    @FormUrlEncoded
    @POST("whale/token/alloc")
    suspend fun getToken(@FieldMap
        options: Map<String, @JvmSuppressWildcards Any>): ApiResult<AwsUploadResponseMeta>

    /**
     * JvmSuppressWildcards keeps the Any values from compiling to wildcard types, which Retrofit
     * rejects in parameter types.
     */
    @FormUrlEncoded
    @POST("whale/cdn/alloc")
    suspend fun getCdn(@FieldMap
        spaceMap: Map<String, @JvmSuppressWildcards Any>): ApiResult<AwsUrl>
}
