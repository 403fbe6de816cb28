/*
 * Retrofit service that loads the reply topic list with a GET request, taking every query
 * parameter from the caller's map.
 */
package com.netease.bae.message.impl.input

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 动态动态消息回复话题
 */
interface ReplyListApi {
    @GET("/api/gmoyi/feed/matchtopic/type/list")
    suspend fun replyList(@QueryMap querys: Map<String, String>): ApiResult<List<ReplyTopic>>

}
