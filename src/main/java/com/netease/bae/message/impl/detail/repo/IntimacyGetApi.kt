/*
 * Declares a suspending Retrofit call that form-posts a user id and returns IntimacyData wrapped
 * in ApiResult.
 */
package com.netease.bae.message.impl.detail.repo

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IntimacyGetApi {

  @FormUrlEncoded
  @POST("gmoyi/intimacy/chat/get")
  suspend fun getIntimacyData(
    @Field("userId") uid: String
  ): ApiResult<IntimacyData>
}
