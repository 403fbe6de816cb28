/*
 * Retrofit endpoints for activation: a form-encoded POST carrying the serialized request and an
 * action, and a bodiless ping POST.
 */
package biz.pelvivio

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ActiveService {
    @FormUrlEncoded
    @POST("/api/gmoyi/user/appstart/active")
    suspend fun active(
        @Field("activeInfo") request: String,
        @Field("action") action: String = "active"
    ): ApiResult<ActiveResponse>

    @POST("/api/gmoyi/user/ping")
    suspend fun ping(): ApiResult<Any>
}
