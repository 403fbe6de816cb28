/*
 * Declares the Retrofit suspend endpoints for the family team pages. Two form-encoded POSTs send
 * caller-built field maps, one for family detail and one for a chatroom visit, and a third sends a
 * single visitModel integer.
 */
package com.netease.cloudmusic.live.demo.familyteam

import com.netease.cloudmusic.live.demo.family.meta.FamilyItem
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FamilyApi {
    /*** 获取家族详情*/
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("/api/gmoyi/family/detail")
    suspend fun familyDetail(
        @FieldMap fields: Map<String, Any>
    ): ApiResult<FamilyItem>


    /*** 访客*/
    @JvmSuppressWildcards
    @FormUrlEncoded
    @POST("/api/middle/family/chatroom/visit")
    suspend fun chatroomVisit(
        @FieldMap fields :Map<String,Any>
    ):ApiResult<Any>


    /*** 设置访客模式*/
    @FormUrlEncoded
    @POST("/api/middle/family/visitmodel")
    suspend fun setFamilySetting(@Field("visitModel") visitModel: Int):ApiResult<String>
}
