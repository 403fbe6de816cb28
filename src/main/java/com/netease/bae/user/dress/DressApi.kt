/*
 * Retrofit interface whose suspend call posts a form-encoded type field and returns an `ApiResult`
 * wrapping a list of `Dressup` entries.
 */
package com.netease.bae.user.dress

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DressApi {

    /**
     * 装扮配置列表
     */
    @FormUrlEncoded
    @POST("/api/middle/sociallive/dressup/config/list")
    suspend fun dressupConfigList(
        @Field("type") type: Int
    ): ApiResult<List<Dressup>>
}
