/*
 * Declares Retrofit suspend endpoints for feed lists, a user's post count and top posts, each
 * returning an ApiResult. List calls return a raw JSONObject that callers must parse, and they
 * send paging as one string form field named page.
 */
package com.netease.bae.feed.impl.vm

import com.netease.bae.feed.meta.EventTotal
import com.netease.cloudmusic.network.retrofit.ApiResult
import org.json.JSONObject
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface FeedsApi {

    @FormUrlEncoded
    @POST("gmoyi/event/event/rec/get")
    suspend fun getRecommendFeeds(@Field("page") request: String): ApiResult<JSONObject>

    @FormUrlEncoded
    @POST("gmoyi/event/event/follow/get")
    suspend fun getFollowFeeds(@Field("page") request: String): ApiResult<JSONObject>

    /**
     * Works like getFollowFeeds but also sends lastQueryTime as a Long form field.
     */
    @FormUrlEncoded
    @POST("gmoyi/event/event/follow/get/v2")
    suspend fun getFollowFeedsV2(
        @Field("page") request: String,
        @Field("lastQueryTime") lastQueryTime: Long,
    ): ApiResult<JSONObject>

    /**
     * The personal feed adds the target userId next to the page string.
     */
    @FormUrlEncoded
    @POST("gmoyi/event/event/personal/get")
    suspend fun getPersonalFeeds(@Field("page") request: String, @Field("userId") userId: String): ApiResult<JSONObject>

    @FormUrlEncoded
    @POST("gmoyi/event/event/count")
    suspend fun eventCount(@Field("userId") userId: String): ApiResult<EventTotal>

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root rather than
     * from the base URL's path.
     */
    @GET("/api/gmoyi/event/top/get")
    suspend fun getEventTop(): ApiResult<JSONObject>
}
