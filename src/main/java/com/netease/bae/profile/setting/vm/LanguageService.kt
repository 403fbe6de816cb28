/*
 * Declares suspend Retrofit endpoints for two separate language settings, a recommendation
 * language and a config language, each with a GET query and a form-encoded POST update that sends
 * one language field.
 */
package com.netease.bae.profile.setting.vm

import com.netease.bae.profile.meta.LanguageItem
import com.netease.bae.profile.meta.RcmdLanguageVo
import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface LanguageService {
    @GET("/api/gmoyi/user/rcmd/language/query")
    suspend fun queryRCMD(): ApiResult<RcmdLanguageVo>

    /**
     * Updates declare ApiResult<Any>, so no typed response body is parsed here.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/user/rcmd/language/update")
    suspend fun updateRCMD(@Field("language") language: String): ApiResult<Any>

    @GET("/api/gmoyi/user/config/language/query")
    suspend fun query(): ApiResult<LanguageItem>

    @FormUrlEncoded
    @POST("/api/gmoyi/user/config/language/update")
    suspend fun modify(@Field("language") language: String): ApiResult<Any>
}
