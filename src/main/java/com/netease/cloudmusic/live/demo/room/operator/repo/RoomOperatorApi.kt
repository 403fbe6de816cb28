/*
 * Declares the Retrofit endpoints for room operations: kicking and blacklisting members, mic seat
 * control, the mic wait queue, mute flags and appointing admins. Each method is a suspending,
 * form-encoded POST to a path relative to the Retrofit base URL. Each takes its parameters as one
 * field map, whose entries become form fields, and returns an ApiResult wrapping the typed body.
 * The data sources in this package build that map from a meta object and call these methods
 * through the shared, lazily created api property.
 */
package com.netease.cloudmusic.live.demo.room.operator.repo

import com.netease.cloudmusic.live.demo.room.operator.meta.ApplyMicResult
import com.netease.cloudmusic.live.demo.room.operator.meta.KickResult
import com.netease.cloudmusic.live.demo.room.operator.meta.ManagerOnResponse
import com.netease.cloudmusic.live.demo.room.operator.meta.UserProcessResponse
import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RoomOperatorApi {
    /**
     * 踢人
     */
    @FormUrlEncoded
    @POST("middle/sociallive/room/user/kick")
    suspend fun kickOut(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<KickResult>

    /**
     * 拉黑
     */
    @FormUrlEncoded
    @POST("gmoyi/room/blacklist/add")
    suspend fun blacklisted(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    /**
     * 管理员操作
     */
    @FormUrlEncoded
    @POST("middle/sociallive/rtc/pos/inner/manager/operate")
    suspend fun managerOperator(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>
    /**
     * 设置禁言状态
     */
    @FormUrlEncoded
    @POST("middle/sociallive/rtc/pos/inner/user/operate")
    suspend fun muteSwitch(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>
    /**
     * 邀请上麦
     */
    @FormUrlEncoded
    @POST("middle/sociallive/rtc/pos/queue/manager/invite")
    suspend fun invite(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>
    /**
     * 管理员主动上麦
     */
    @FormUrlEncoded
    @POST("middle/sociallive/rtc/pos/manager/on")
    suspend fun mangerOn(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<ManagerOnResponse>
    /**
     * 用户主动上麦
     */
    @FormUrlEncoded
    @POST("middle/sociallive/rtc/wait/queue/user/operate")
    suspend fun userOn(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<ApplyMicResult>
    /**
     * 上报麦位被设置禁言标记
     */
    @FormUrlEncoded
    @POST("middle/sociallive/rtc/pos/inner/res/user/upload")
    suspend fun reportMute(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    /**
     * 用户退出麦位
     */
    @FormUrlEncoded
    @POST("middle/sociallive/voice/rtc/pos/leave")
    suspend fun leavePos(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    /**
     * 管理员设置
     */
    @FormUrlEncoded
    @POST("middle/member/subleader/appoint")
    suspend fun setAdmin(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    /**
     * 取消管理员
     */
    @FormUrlEncoded
    @POST("middle/member/subleader/depose")
    suspend fun cancelAdmin(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    /**
     * 上麦等待队列管理
     */
    @FormUrlEncoded
    @POST("middle/sociallive/rtc/wait/queue/manage")
    suspend fun queueManage(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<Any>

    /**
     * 用户处理上麦邀请
     */
    @FormUrlEncoded
    @POST("middle/sociallive/rtc/pos/queue/invite/user/process")
    suspend fun process(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<UserProcessResponse>
}
