/*
 * Declares the two form-encoded POST endpoints that the poll and detail data sources call through
 * Retrofit. Each endpoint returns its payload wrapped in ApiResult.
 */
package com.netease.cloudmusic.live.demo.room.container.recommend.vm

import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.live.demo.room.container.recommend.meta.RecommendLive
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Recommend Live data request api
 */
interface RoomRecommendApi {

    /**
     * JvmSuppressWildcards keeps Map<String, Any> free of a wildcard in the Java signature, which
     * Retrofit rejects on parameters.
     */
    @FormUrlEncoded
    @POST("ksong/live/recommend/list")
    @JvmSuppressWildcards
    suspend fun polling(@FieldMap params: Map<String, Any>): ApiResult<KtListWallWrapper<RecommendLive>>

    /**
     * Receives room numbers under "liveRoomNos" and returns a RoomDetail list.
     */
    @FormUrlEncoded
    @POST("ksong/live/livedata/get")
    @JvmSuppressWildcards
    suspend fun query(@FieldMap params: Map<String, Any>): ApiResult<List<RoomDetail>>
}
