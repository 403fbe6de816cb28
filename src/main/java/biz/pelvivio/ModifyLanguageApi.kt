/*
 * Retrofit endpoint that posts the chosen language as a form field and returns an untyped result.
 */
package biz.pelvivio

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ModifyLanguageApi {

    @FormUrlEncoded
    @POST("/api/gmoyi/user/config/language/update")
    suspend fun modify(@Field("language") language: String): ApiResult<Any>
}
