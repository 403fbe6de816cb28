/*
 * Declares a suspending, form-encoded POST to middle/lbs/upload that sends longitude and latitude
 * strings and returns an ApiResult with an untyped body.
 */
package com.netease.bae.backgroundjob.repo

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface BackgroundServiceApi {
    @POST("middle/lbs/upload")
    @FormUrlEncoded
    suspend fun uploadLocation(@Field("lon") lon: String,
                               @Field("lat") lat: String
                                 ): ApiResult<Any>
}
