/*
 * Declares the Retrofit endpoints for mask matching as form-encoded POSTs: the match heartbeat and
 * exit, uncovering a chat partner, the finger-guess invite, questions, accept and end calls, and
 * the accept and message reports made while a mask user is matching. heartbeat and exitMatch take
 * the same matchId and type pair and return a Call, which the caller must execute or enqueue.
 * Every other method is a suspend function that returns its ApiResult directly. Most calls
 * identify the partner by a Long targetUserId, but uncover sends it as a String.
 */
package com.netease.bae.message.impl.detail.mask

import com.netease.bae.message.impl.detail.mask.meta.MaskMatchPushAcceptResult
import com.netease.bae.message.impl.detail.mask.meta.MatchHeartbeat
import com.netease.bae.message.impl.detail.mask.meta.QuestionDto
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MaskMatchApi {

    /**
     * 匹配请求心跳
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/realtime/match/request/heartbeat")
    fun heartbeat(@Field("matchId") matchId: Long, @Field("type") type: Int): Call<ApiResult<MatchHeartbeat>>

    /**
     * 匹配请求-退出
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/realtime/match/exit")
    fun exitMatch(@Field("matchId") matchId: Long, @Field("type") type: Int): Call<ApiResult<Any>>

    /**
     * Sends a single form field, targetUserId. No payload type is declared, so callers can only
     * check the outcome of the ApiResult itself.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/chat/prom/uncover")
    suspend fun uncover(@Field("targetUserId") targetUserId: String): ApiResult<Any>

    /**
     * 猜拳模式主动邀请玩家
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/chat/match/finger/guess/invite")
    suspend fun fingerGuessInvite(@Field("targetUserId") targetUserId: Long): ApiResult<Any>

    /**
     * 猜拳模式获取互聊内容
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/chat/match/finger/guess/questions")
    suspend fun fingerGuessQuestions(@Field("targetUserId") targetUserId: Long): ApiResult<List<QuestionDto>>

    /**
     * 被邀请之后接受邀请
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/chat/match/finger/guess/accept")
    suspend fun fingerGuessAccept(@Field("targetUserId") targetUserId: Long): ApiResult<Any>

    /**
     * 被邀请后结束匹配
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/chat/match/finger/guess/end")
    suspend fun fingerGuessEnd(
        @Field("targetUserId") targetUserId: Long,
        @Field("key") key: String
    ): ApiResult<Any>

    /**
     * 马甲用户匹配中进入页面
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/realtime/match/accept")
    suspend fun maskMatchPushAccept(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<MaskMatchPushAcceptResult>

    /**
     * 马甲用户匹配中进入页面-消息互动上报
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/realtime/match/msg")
    suspend fun maskMatchMsgDivide(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>
}
