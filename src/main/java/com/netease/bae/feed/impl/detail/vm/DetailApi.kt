package com.netease.bae.feed.impl.detail.vm

import com.netease.bae.feed.impl.detail.meta.CommentInfo
import com.netease.bae.feed.impl.meta.FeedInfoResult
import com.netease.cloudmusic.common.framework2.meta.NewListWrapper
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every call posts form fields, one per map entry; Retrofit rejects a null value in a field map,
 * although the type allows it. The maps keep their plain value type (Retrofit refuses a wildcard).
 */
@JvmSuppressWildcards
interface DetailApi {

    @FormUrlEncoded
    @POST("gmoyi/event/event/get")
    suspend fun getDetail(@FieldMap params: Map<String, Any?>): ApiResult<FeedInfoResult>

    @FormUrlEncoded
    @POST("gmoyi/event/comment/add")
    suspend fun addComment(@FieldMap params: Map<String, Any?>): ApiResult<CommentInfo>

    @FormUrlEncoded
    @POST("gmoyi/event/comment/delete")
    suspend fun deleteComment(@FieldMap params: Map<String, Any?>):ApiResult<Any>

    @FormUrlEncoded
    @POST("gmoyi/event/event/delete")
    suspend fun delete(@FieldMap params: Map<String, Any?>):ApiResult<Any>

    @FormUrlEncoded
    @POST("gmoyi/event/like")
    suspend fun like(@FieldMap params: Map<String, Any?>):ApiResult<Any?>

    @FormUrlEncoded
    @POST("gmoyi/event/like/cancel")
    suspend fun unlike(@FieldMap params: Map<String, Any?>):ApiResult<Any?>

    /**
     * Returns one page of comments; callers pass the page state among the fields.
     */
    @FormUrlEncoded
    @POST("gmoyi/event/comment/get/v2")
    suspend fun getComment(@FieldMap params: Map<String, Any?>):ApiResult<NewListWrapper<CommentInfo>>

}
