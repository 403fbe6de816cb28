/*
 * Retrofit API for one page of profile visitors: a form-encoded POST whose single "page" field the
 * repository fills with the page data serialized as JSON.
 */
package com.netease.bae.profile.visitor

import com.netease.bae.profile.meta.ProfileVisitorItem
import com.netease.cloudmusic.common.framework2.meta.NewListWrapper
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ProfileVisitorService {

    @POST("gmoyi/user/relation/view")
    @FormUrlEncoded
    suspend fun relationView(@Field("page") page: String): ApiResult<NewListWrapper<ProfileVisitorItem>>
}
