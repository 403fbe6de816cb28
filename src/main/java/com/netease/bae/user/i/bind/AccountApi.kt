/*
 * Retrofit declarations of POST endpoints for push binding, interception checks, tourist
 * quick-login tokens, linked-account lookups, duplicate-login checks and a reward box detail; each
 * suspends and wraps its typed body in ApiResult. Form-encoded methods send their Field or
 * FieldMap arguments as the request body, while the parameterless ones post without fields.
 */
package com.netease.bae.user.i.bind

import com.netease.bae.user.i.meta.GiftsInBind
import com.netease.bae.user.i.meta.InterceptBind
import com.netease.bae.user.i.meta.OtherLoginData
import com.netease.bae.user.i.meta.PushBindMeta
import com.netease.bae.user.i.meta.QuickLoginUrsToken
import com.netease.bae.user.i.meta.SimpleBindRepeatUser
import com.netease.bae.user.i.meta.SimpleLoginBindInfoResponse
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AccountApi {
    @POST("/api/gmoyi/push/notlogin/bind")
    @FormUrlEncoded
    suspend fun pushNotLoginBind(@Field("loginType") loginType: Int): ApiResult<PushBindMeta>

    @POST("/api/gmoyi/push/login/bind")
    @JvmSuppressWildcards
    suspend fun pushLoginBind(): ApiResult<PushBindMeta>

    @POST("/api/gmoyi/account/intercept/check")
    @FormUrlEncoded
    suspend fun interceptCheck(@Field("interceptType") check: String): ApiResult<InterceptBind>

    @POST("/api/gmoyi/account/tourist/login/ursToken/get")
    @JvmSuppressWildcards
    suspend fun quickLogin(): ApiResult<QuickLoginUrsToken>

    /**
     * Each entry of accMap becomes a form field named by its key; JvmSuppressWildcards keeps the
     * Map type free of wildcards so Retrofit reads it as declared.
     */
    @POST("/api/gmoyi/user/account/others")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun accountOthers(@FieldMap accMap: Map<String, Any?>): ApiResult<OtherLoginData>

    @POST("/api/gmoyi/user/account/list")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun accountList(@FieldMap accMap: Map<String, Any?>): ApiResult<SimpleLoginBindInfoResponse>

    @POST("/api/gmoyi/account/login/repetition/get")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun loginRepetition(@FieldMap accMap: Map<String, Any?>): ApiResult<SimpleBindRepeatUser>

    /**
     * This call uses a livestream path rather than the gmoyi prefix shared by the other endpoints.
     */
    @POST("/api/livestream/reward/rewardbox/core/detail")
    @FormUrlEncoded
    @JvmSuppressWildcards
    suspend fun rewardbox(@Field("id") gid: String?): ApiResult<GiftsInBind>

}
