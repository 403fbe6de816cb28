/*
 * Declares the two form-encoded POST endpoints used by the sign data sources; each takes arbitrary
 * form fields and wraps the parsed body in ApiResult.
 */
package com.netease.bae.main.sign

import com.netease.bae.main.invite.InviteInfo
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SignApi {

    @FormUrlEncoded
    @POST("gmoyi/user/home/alert/priority/get")
    suspend fun get(@FieldMap params: Map<String, @JvmSuppressWildcards Any>):ApiResult<RNDialogResult>

    @FormUrlEncoded
    @POST("gmoyi/activity/invite/guide/pop")
    suspend fun getInvite(@FieldMap params: Map<String, @JvmSuppressWildcards Any>):ApiResult<InviteInfo>
}
