/*
 * Posts arbitrary form fields to fetch UpdateInfo; the path has no leading slash, so Retrofit
 * resolves it relative to the base URL's path.
 */
package com.netease.bae.profile.setting.vm

import com.netease.bae.profile.setting.meta.UpdateInfo
import com.netease.cloudmusic.network.retrofit.ApiResult

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UpdateService {
    @FormUrlEncoded
    @POST("android/upgrade/get")
    @JvmSuppressWildcards
    suspend fun getUpdate(@FieldMap params: Map<String, Any>): ApiResult<UpdateInfo>
}
