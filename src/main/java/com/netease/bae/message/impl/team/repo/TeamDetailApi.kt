/*
 * Declares the Retrofit endpoints for the gossip group: entering it, reading the online count,
 * reading and sending a broadcast, applying as a member and agreeing to an invite. Every call is a
 * form-encoded POST declared as a suspend function, with the response body wrapped in ApiResult.
 */
package com.netease.bae.message.impl.team.repo

import com.netease.bae.message.impl.team.meta.TeamDetailMeta
import com.netease.bae.message.impl.team.meta.TeamOnlineNumMeta
import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TeamDetailApi {

    @FormUrlEncoded
    @POST("/api/gmoyi/gossip-group/enter")
    suspend fun enterGroup(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): ApiResult<TeamDetailMeta>

    @FormUrlEncoded
    @POST("/api/gmoyi/gossip-group/online/get")
    suspend fun getOnlineNum(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): ApiResult<TeamOnlineNumMeta>

    /**
     * Returns the BroadCastInfo that BroadCastRepo loads.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/gossip-group/broadcast/get")
    suspend fun getBroadCast(@Field("groupId") groupId: String): ApiResult<BroadCastInfo>

    /**
     * Takes the broadcastId from a BroadCastInfo; the response body is left untyped.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/gossip-group/broadcast/send")
    suspend fun sendBroadCast(@Field("broadcastId") broadcastId: Long): ApiResult<Any>

    @FormUrlEncoded
    @POST("/api/gmoyi/gossip-group/member/apply")
    suspend fun memberApply(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>

    @FormUrlEncoded
    @POST("/api/gmoyi/gossip-group/member/invite/agree")
    suspend fun agreeJoin(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>
}
