package com.netease.bae.message.impl.userdetail.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 团队用户操作接口
 */
interface UserOperateTeamApi {
    /**
     * 禁言接口
     * 返回true/false
     */
    @FormUrlEncoded
    @POST("gmoyi/gossip-group/silence")
    suspend fun silence(
        @FieldMap querys: Map<String, String>
    ): ApiResult<Boolean>

    /**
     * 解除禁言接口
     * 返回true/false
     */
    @FormUrlEncoded
    @POST("gmoyi/gossip-group/silence/cancel")
    suspend fun silenceCancel(
        @FieldMap params: Map<String, String>
    ): ApiResult<Boolean>

    /**
     * 查询禁言接口
     */
    @FormUrlEncoded
    @POST("gmoyi/gossip-group/silence/get")
    suspend fun silenceGet(
        @FieldMap querys: Map<String, String>
    ): ApiResult<Int>
}
