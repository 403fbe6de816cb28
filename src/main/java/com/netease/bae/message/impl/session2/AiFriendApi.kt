/*
 * Retrofit interface with one suspending POST call that returns an AiResult wrapped in ApiResult.
 */
package com.netease.bae.message.impl.session2

import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.POST

interface AiFriendApi {
    // /api/gmoyi/matchtopic/aiMateInfo/rcmd
    @POST("/api/gmoyi/matchtopic/aiMateInfo/rcmd")
    suspend fun getAI(): ApiResult<AiResult>
}
