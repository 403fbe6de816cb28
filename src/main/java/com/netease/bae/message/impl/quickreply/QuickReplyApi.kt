/*
 * Declares one suspending Retrofit POST call, without a body, whose result wraps a QuickResponse.
 */
package com.netease.bae.message.impl.quickreply

import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.POST

interface QuickReplyApi {

    @POST("gmoyi/chat/im/next")
    suspend fun checkNeedQuickReply(): ApiResult<QuickResponse>

}
