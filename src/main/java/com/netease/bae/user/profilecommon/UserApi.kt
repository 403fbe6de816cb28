/*
 * Retrofit suspend endpoints for the user area: profile detail, identity, follow and unfollow,
 * blacklist changes, chat relation, relation counts, login methods, captcha verification, IP
 * region and the SMS login check. Paths that start with "/" resolve from the host root. The others
 * resolve against the path of the configured base URL, so the two kinds can reach different
 * prefixes.
 */
package com.netease.bae.user.profilecommon

import com.netease.appservice.period.IpRegion
import com.netease.bae.user.i.meta.ChatRelationResponse
import com.netease.bae.user.i.meta.Identity
import com.netease.bae.user.i.meta.LoginMethodInfo
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.meta.CaptchaResult
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface UserApi {

    @GET("gmoyi/user/center/detail")
    suspend fun userDetail(@QueryMap querys: Map<String, String>): ApiResult<Profile>

    @GET("/api/gmoyi/user/identity")
    suspend fun identity(): ApiResult<Identity>

    @FormUrlEncoded
    @POST("/api/middle/user/follow")
    suspend fun followUser(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any?>

    @FormUrlEncoded
    @POST("/api/middle/user/delfollow")
    suspend fun unFollow(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>

    @FormUrlEncoded
    @POST("/api/middle/blacklist/add")
    suspend fun addBlackList(@Field("userId") userId: String): ApiResult<Any?>

    @FormUrlEncoded
    @POST("/api/middle/blacklist/delete")
    suspend fun removeBlacklist(@Field("userId") userId: String): ApiResult<Any>

    @FormUrlEncoded
    @POST("gmoyi/realtime/session")
    suspend fun checkRelation(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<ChatRelationResponse>

    @FormUrlEncoded
    @POST("gmoyi/user/relation/count")
    suspend fun relationCount(@FieldMap params: Map<String, String> = emptyMap()): ApiResult<RelationResponse>

    @FormUrlEncoded
    @POST("gmoyi/user/logintype/getlist")
    suspend fun fetchLoginMethods(@FieldMap params: Map<String, String>): ApiResult<LoginMethodInfo>

    @FormUrlEncoded
    @POST("gmoyi/user/verify")
    suspend fun verifyCaptcha(@FieldMap params: Map<String, String>): ApiResult<CaptchaResult>

    @GET("/api/gmoyi/tool/lbs/ip/region")
    suspend fun ipRegion(): ApiResult<IpRegion>

    @FormUrlEncoded
    @POST("/api/gmoyi/user/sms/login/check")
    suspend fun loginCheck(@Field("code") code: String, @Field("number") number: String): ApiResult<Any>
}
