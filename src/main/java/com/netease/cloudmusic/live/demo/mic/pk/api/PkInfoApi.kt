/*
 * Declares the Retrofit endpoints for the PK feature. Each one is a suspending, form-encoded POST
 * that takes its request fields as a map built by the caller and returns the parsed body wrapped
 * in ApiResult. @JvmSuppressWildcards keeps each map's value type as plain Object in the JVM
 * signature, which Retrofit's reflection reads for @FieldMap.
 */
package com.netease.cloudmusic.live.demo.mic.pk.api

import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightSoldierMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkGroundFightMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoMeta
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PkInfoApi {
    /**
     * 获取PK详情
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/game/pk/detail/get")
    suspend fun getPkDetail(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): ApiResult<PkInfoMeta>

    @FormUrlEncoded
    @POST("/api/gmoyi/game/pk/atk/list")
    suspend fun getAtkList(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): ApiResult<List<PkGroundFightMeta>>

    @FormUrlEncoded
    @POST("/api/gmoyi/game/pk/army/config/list")
    suspend fun getSoldierConfig(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): ApiResult<List<PkFightSoldierMeta>>

    /**
     * The result is typed Any, so no payload is mapped to a specific type for this call.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/game/pk/match/select")
    suspend fun matchSelect(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>

}
