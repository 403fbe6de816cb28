/*
 * Retrofit suspend POST with no body, returning the user's language setting wrapped in ApiResult.
 */
package com.netease.bae.main.languagesetting

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.POST

interface MelayuApi {
    @POST("/api/gmoyi/user/config/language/switch")
    suspend fun melayuLanguageSwitch(): ApiResult<MelayuLanguageSetting>
}
