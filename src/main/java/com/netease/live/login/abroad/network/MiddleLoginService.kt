/*
 * Declares the Retrofit endpoints of the middle account service as suspend functions: anonymous,
 * phone and third-party login, binding and unbinding of phone and third-party accounts, profile
 * initialisation and nickname checks. Every call except phoneUnBind returns an ApiResult wrapper
 * around the server payload, so callers read status and data from that wrapper. Most form-encoded
 * calls send a URS token, and several also send a JSON token string and an integer account type as
 * form fields.
 */
package com.netease.live.login.abroad.network

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.login.meta.AccountBindInfo
import com.netease.live.login.meta.InitBindPhoneMeta
import com.netease.live.login.meta.MiddleLoginUser
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MiddleLoginService {
    /**
     * 匿名登录
     * */
    @POST("/api/middle/account/anonymous/login")
    suspend fun anonymousLogin(): ApiResult<MiddleLoginUser>

    /**
     * 手机号登录
     */
    @FormUrlEncoded
    @POST("/api/middle/account/cellphone/login")
    suspend fun phoneLogin(@Field("type") type: Int,
                           @Field("tokenJsonStr") tokenJsonStr: String,
                           @Field("ursToken") ursToken: String): ApiResult<MiddleLoginUser>

    /**
     * 获取第三方绑定账号信息
     * */
    @POST("/api/middle/account/list")
    suspend fun snsBindList(): ApiResult<List<AccountBindInfo>>

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("/api/middle/account/sns/login")
    suspend fun snsLogin(@Field("type") type: Int,
                         @Field("tokenJsonStr") tokenJsonStr: String,
                         @Field("ursToken") ursToken: String,
                         @Field("initNow") initNow: Boolean): ApiResult<MiddleLoginUser>

    /**
     * 初始化用户资料
     */
    @FormUrlEncoded
    @POST("/api/middle/user/profile/init")
    suspend fun initProfile(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    /**
     * 校验昵称是否可用
     */
    @GET("middle/user/profile/nickname/check")
    suspend fun checkNickname(@Query("nickname") nickname:String):ApiResult<String>

    /**
     * 第三方绑定已有账号
     */
    @FormUrlEncoded
    @POST("/api/middle/account/sns/bind")
    suspend fun snsBind(@Field("tokenJsonStr") tokenJsonStr: String,
                        @Field("ursToken") ursToken: String,
                        @Field("type") type: Int): ApiResult<Any>

    /**
     * 绑定手机号和第三方登录
     */
    @FormUrlEncoded
    @POST("/api/middle/account/sns/bind-and-login")
    suspend fun snsBindPhoneAndLogin(@Field("mobileUrsToken") mobildUrsTokeN: String): ApiResult<MiddleLoginUser>

    /**
     * 手机号绑定
     */
    @FormUrlEncoded
    @POST("/api/middle/account/mobile/bind")
    suspend fun phoneBind(@Field("tokenJsonStr") tokenJsonStr: String,
                          @Field("ursToken") ursToken: String): ApiResult<MiddleLoginUser>

    /**
     * 手机号初始化绑定
     */
    @FormUrlEncoded
    @POST("/api/middle/account/inited/mobile/bind")
    suspend fun phoneInitBind(@Field("ursToken") ursToken: String): ApiResult<InitBindPhoneMeta>

    /**
     * 手机号取消绑定
     */
    @POST("/api/middle/account/mobile/unbind")
    suspend fun phoneUnBind()

    /**
     * 第三方取消绑定
     */
    @FormUrlEncoded
    @POST("/api/middle/account/sns/unbind")
    suspend fun snsUnBind(@Field("tokenJsonStr") tokenJsonStr: String,
                          @Field("ursToken") ursToken: String,
                          @Field("type") type: Int): ApiResult<Any>
}
