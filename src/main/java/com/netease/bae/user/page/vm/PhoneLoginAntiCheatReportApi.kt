/*
 * Retrofit API that posts a prebuilt request body, such as the anti-cheat report JSON, to the SMS
 * anti-cheat endpoint.
 */
package com.netease.bae.user.page.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface PhoneLoginAntiCheatReportApi {
    @POST("gmiddle/backend/sms/antiCheat")
    suspend fun reportDate(@Body body: RequestBody): ApiResult<Any>
}
