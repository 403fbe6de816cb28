/*
 * Declares a Retrofit form-encoded POST that sends the current version and a behavior string, and
 * returns a Gorilla config wrapped in ApiResult.
 */
package com.netease.cloudmusic.encrypt.gorilla

import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GorillaApi {

    @FormUrlEncoded
    @POST("gorilla/algorithm/record")
    suspend fun updateGorilla(
        @Field("version") version: Int,
        @Field("behavior") behavior: String,
    ): ApiResult<Gorilla>
}
