/*
 * Declares Retrofit calls that post log points as form-encoded fields, either one point or a batch
 * list, each suspending and returning ApiResult.
 */
package com.netease.appcommon.log

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UploadLogApi {
    @FormUrlEncoded
    @POST("gmiddle/portrait/point/sync")
    suspend fun upload(@Field("point") point: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("gmiddle/portrait/point/batch/sync")
    suspend fun uploadBatch(@Field("pointList") pointList: String): ApiResult<Any>
}
