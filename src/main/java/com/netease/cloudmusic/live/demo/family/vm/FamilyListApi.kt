/*
 * Declares the Retrofit endpoints for the family square. There are three calls: a paged family
 * list, the banners for a given position, and a join request. Each sends a form-encoded POST body
 * and suspends until it returns its payload wrapped in ApiResult.
 */
package com.netease.cloudmusic.live.demo.family.vm

import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.live.demo.family.meta.FamilyItem
import com.netease.cloudmusic.live.demo.family.meta.JoinResult
import com.netease.cloudmusic.live.demo.liveroom.meta.Banner
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * FamilyListRepo calls fetchFamilyList with a single "page" entry that holds the JSON of the page
 * request, and always asks fetchBannerList for position 2.
 */
interface FamilyListApi {
    //家族列表，分页
    @FormUrlEncoded
    @POST("gmoyi/family/square/list")
    suspend fun fetchFamilyList(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<KtListWallWrapper<FamilyItem>>

    //家族推荐banner
    @FormUrlEncoded
    @POST("gmoyi/activity/banner/list")
    suspend fun fetchBannerList(
        @Field("position") position:Int): ApiResult<List<Banner>>

    //家族申请
    @FormUrlEncoded
    @POST("/api/gmoyi/member/apply")
    suspend fun joinFamily(@FieldMap field:Map<String, @JvmSuppressWildcards Any?>): ApiResult<JoinResult>
}
