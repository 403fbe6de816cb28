/*
 * Declares suspend Retrofit calls that post a caller-built map as form fields and return
 * ApiResult-wrapped metadata: mic-position CP info, CP room gift records and quick reach data.
 */
package com.netease.cloudmusic.live.demo.mic.repo

import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpGiftRecordMeta
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpInfoMeta
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MicPositionCpApi {

    @FormUrlEncoded
    @POST("/api/gmoyi/activity/room/pos/cp/get")
    suspend fun getPositionInfo(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): ApiResult<MicPositionCpInfoMeta>

    @FormUrlEncoded
    @POST("/api/gmoyi/activity/cp/room/gift")
    suspend fun getGiftInfo(@FieldMap fields: Map<String, @JvmSuppressWildcards Any?>): ApiResult<MicPositionCpGiftRecordMeta>

    @POST("/api/gmoyi/quick/reach/get")
    @FormUrlEncoded
    suspend fun reachGet(@FieldMap querys: Map<String, @JvmSuppressWildcards Any?>): ApiResult<FamilyQuickReach>

}
