/*
 * Retrofit call that posts each map entry as a form field to the bind check endpoint and suspends
 * until an ApiResult wrapping InviteBindPhoneMeta comes back.
 */
package com.netease.bae.profile.profileindex.repo

import com.netease.bae.profile.profileindex.meta.InviteBindPhoneMeta
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface InviteBindPhoneApi {
    @FormUrlEncoded
    @POST("gmoyi/mobile/bind/check")
    suspend fun check(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<InviteBindPhoneMeta>
}
