/*
 * Declares two Retrofit endpoints for the web resource cache. One fetches the resource list for a
 * platform and resource type as a Call. The other posts the resInfos form field as a suspend call.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.api

import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import com.netease.cloudmusic.live.hybrid.webview.webcache.meta.ResListMeta
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WebResApi {
    @GET("webcache/reslist/v2")
    fun getResList(@Query("platform") platform: String, @Query("resType") resType: String): Call<ApiResult<ResListMeta>>

    @FormUrlEncoded
    @POST("webcache/resinfo/get")
    suspend fun getResInfo(@Field("resInfos") resInfo: String): ApiResult<List<WebResInfo>>
}
