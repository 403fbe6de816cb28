/*
 * Retrofit contract that posts a JSON string of keys as the form field keysJson and returns an
 * ApiResult that wraps a string-to-string map.
 */
package com.netease.cloudmusic.live.demo.language

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LanguageApi {

    @FormUrlEncoded
    @POST("gmoyi/message/get")
    suspend fun getLanguage(@Field("keysJson") keys: String): ApiResult<Map<String,String>>

}
