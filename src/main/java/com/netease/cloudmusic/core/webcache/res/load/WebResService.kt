package com.netease.cloudmusic.core.webcache.res.load

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The web resource list of a platform: resInfos carries the locally stored id and version of each
 * resource, and the answer tells each resource's state against them.
 */
interface WebResService {
    @FormUrlEncoded
    @POST("webcache/reslist")
    fun getResList(
        @Field("platform") platform: String,
        @Field("resInfos") resInfos: String,
        @Field("version") version: Int
    ): Call<ApiResult<ResListData>>
}
