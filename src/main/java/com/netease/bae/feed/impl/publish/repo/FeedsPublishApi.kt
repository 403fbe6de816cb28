/*
 * Declares the Retrofit endpoint that posts a feed as a form-encoded field map and returns an
 * ApiResult wrapping a JSONObject.
 */
package com.netease.bae.feed.impl.publish.repo

import com.netease.cloudmusic.network.retrofit.ApiResult
import org.json.JSONObject
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeedsPublishApi {

    @FormUrlEncoded
    @POST("gmoyi/event/event/add")
    suspend fun postFeeds(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<JSONObject>
}
