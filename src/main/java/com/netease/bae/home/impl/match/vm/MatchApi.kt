/*
 * Declares the Retrofit endpoints for matching, face match, secret room and voice bonus requests,
 * and CancelDataSource and GuideDataSource call cancel and getGuide inside loadData. Every method
 * is a suspend function returning ApiResult. Every POST is form-encoded, either as a caller-built
 * FieldMap or as named Field parameters.
 */
package com.netease.bae.home.impl.match.vm

import com.netease.bae.home.MiniRoomCreateMeta
import com.netease.bae.home.PrivacyRoomRelationMeta
import com.netease.bae.home.impl.match.meta.HeartBeatInfo
import com.netease.bae.home.impl.match.meta.MatchGuide
import com.netease.bae.home.impl.match.meta.MatchInfo
import com.netease.bae.home.impl.match.meta.MatchPreCheckInfo
import com.netease.bae.home.impl.match.meta.MatchWaitInfo
import com.netease.bae.home.impl.match.meta.VoiceConnectingMatchInfo
import com.netease.bae.home.impl.match.meta.VoiceMatchBonus
import com.netease.bae.home.impl.match.order.OrderShowMeta
import com.netease.bae.home.impl.match.privacy.PrivacyRoomMatchInfo
import com.netease.bae.home.impl.match.privacy.PrivacyRoomMatchMeta
import com.netease.bae.home.impl.meta.AudioMatchParams
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface MatchApi {

    @FormUrlEncoded
    @POST("/api/gmoyi/realtime/match/params")
    suspend fun realtimeMatchParams(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<AudioMatchParams>

    @FormUrlEncoded
    @POST("gmoyi/realtime/match/guide")
    suspend fun getGuide(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<MatchGuide>

    @FormUrlEncoded
    @POST("gmoyi/realtime/match/precheck")
    suspend fun matchPreCheck(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<MatchPreCheckInfo>

    @FormUrlEncoded
    @POST("gmoyi/realtime/match/request")
    suspend fun request(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<MatchInfo>

    @FormUrlEncoded
    @POST("gmoyi/realtime/match/request/cancel")
    suspend fun cancel(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>

    @FormUrlEncoded
    @POST("gmoyi/realtime/match/wait/info")
    suspend fun getInfo(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<MatchWaitInfo>

    @FormUrlEncoded
    @POST("gmoyi/realtime/match/request/heartbeat")
    suspend fun heartbeat(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<HeartBeatInfo>

    /**
     * The whole batch travels as a single form field named dto, so the caller must already have
     * encoded it into a string.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/realtime/match/request/batch/heartbeat")
    suspend fun batchHeartbeat(@Field("dto") dto: String): ApiResult<HeartBeatInfo>

    @GET("/api/gmoyi/chat/ready/for/call/show")
    suspend fun callShow(): ApiResult<OrderShowMeta>

    /**
     * This targets the same request path as request, but in absolute form, and sends only the type
     * and source fields rather than a caller-built map.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/realtime/match/request")
    suspend fun faceMatchStart(
        @Field("type") type: Int,
        @Field("source") source: Int
    ): ApiResult<MatchInfo>

    @GET("/api/gmoyi/face/match/show")
    suspend fun showFaceMatch(
        @Query("source") source: Int
    ): ApiResult<Any>

    @GET("/api/gmoyi/face/match/refuse")
    suspend fun refuseFaceMatch(
        @Query("source") source: Int
    ): ApiResult<Any>

    /**
     * A null targetUserId leaves the field out of the body rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/room/secret/get")
    suspend fun secretGet(@Field("targetUserId") targetUserId: String?): ApiResult<PrivacyRoomRelationMeta>

    /**
     * A null mediaSource or campaign is dropped from the query string, while source is always
     * sent.
     */
    @GET("/api/gmoyi/secret/room/match/show")
    suspend fun showSecretRoomMatch(
        @Query("source") source: Int,
        @Query("media_source") mediaSource: String?,
        @Query("campaign") campaign: String?
    ): ApiResult<PrivacyRoomMatchMeta>

    @FormUrlEncoded
    @POST("/api/gmoyi/realtime/match/rmcd/get")
    suspend fun matchRcmGet(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<PrivacyRoomMatchInfo>

    @FormUrlEncoded
    @POST("/api/gmoyi/room/create")
    suspend fun createRoom(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<MiniRoomCreateMeta>

    /**
     * Int maps to the final Integer class, so Kotlin adds no wildcard here and the map needs no
     * suppression annotation.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/realtime/match/request/guide")
    suspend fun requestVoiceGuide(
        @FieldMap param: Map<String, Int>
    ): ApiResult<VoiceConnectingMatchInfo>

    @GET("gmoyi/user/all/voice/task/list")
    suspend fun requestVoiceMatchBonus(): ApiResult<VoiceMatchBonus>
}
