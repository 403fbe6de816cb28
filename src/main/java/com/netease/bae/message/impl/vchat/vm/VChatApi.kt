/*
 * Declares the Retrofit endpoints for the realtime converse, match, invite, report, face-match and
 * beauty-config calls as suspend functions, each wrapping its reply in ApiResult; AnswerDataSource
 * uses answer and CallInviteDataSource uses newInvite. The POST methods send form-encoded bodies,
 * either as named Field parameters or as FieldMap maps built by callers, while the GET methods
 * take no parameters.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.vchat.beauty.BeautyRemoteConfig
import com.netease.bae.message.impl.vchat.meta.CalleeInfo
import com.netease.bae.message.impl.vchat.meta.CallingInviteResponse
import com.netease.bae.message.impl.vchat.meta.ChannelInfo
import com.netease.cloudmusic.network.retrofit.ApiResult
import meta.PreCheckInfo
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface VChatApi {

    /**
     * Retrofit form-encodes the Boolean and Int fields with toString, so simpleCheck goes out as
     * true or false.
     */
    @FormUrlEncoded
    @POST("gmoyi/realtime/converse/precheck")
    suspend fun preCheck(
        @Field("targetUserId") request: String,
        @Field("simpleCheck") simpleCheck: Boolean,
        @Field("userType") userType: Int,
        @Field("source") source: Int
    ): ApiResult<PreCheckInfo>

    /**
     * JvmSuppressWildcards keeps Kotlin from compiling Map<String, Any> to a wildcard value type,
     * which Retrofit rejects for FieldMap parameters; the nullable ChannelInfo lets a reply carry
     * no data.
     */
    @FormUrlEncoded
    @POST("gmoyi/realtime/converse/request")
    suspend fun dial(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<ChannelInfo?>

    @FormUrlEncoded
    @POST("gmoyi/realtime/match/request/cancel")
    suspend fun cancelMatch(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>

    @FormUrlEncoded
    @POST("gmoyi/realtime/converse/being/called")
    suspend fun beingCalled(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<CalleeInfo?>

    @FormUrlEncoded
    @POST("gmoyi/realtime/converse/answer")
    suspend fun answer(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<ChannelInfo>

    @FormUrlEncoded
    @POST("gmoyi/realtime/converse/refuse")
    suspend fun refuse(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>

    @FormUrlEncoded
    @POST("gmoyi/realtime/converse/hangup")
    suspend fun hangup(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>

    @FormUrlEncoded
    @POST("gmoyi/realtime/invite")
    suspend fun invite(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>

    /**
     * A null channel is left out of the form body, because Retrofit skips Field parameters whose
     * value is null.
     */
    @FormUrlEncoded
    @POST("gmoyi/realtime/converse/token/update")
    suspend fun refreshToken(@Field("channel") channel: String?): ApiResult<ChannelInfo>

    /**
     * 反馈
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/user/feedback/add")
    suspend fun feedBack(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>

    /**
     * Paths starting with a slash resolve from the host root and ignore any path in the base URL,
     * unlike the relative gmoyi paths above, which are appended to it.
     */
    @FormUrlEncoded
    @POST("/api/gmoyi/realtime/converse/invite")
    suspend fun newInvite(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): ApiResult<CallingInviteResponse>

    @FormUrlEncoded
    @POST("/api/gmoyi/realtime/rtc/report")
    suspend fun uploadPickCount(
        @Field("channel") channel: String?,
        @Field("type") type: String
    ): ApiResult<Any>

    @FormUrlEncoded
    @POST("/api/gmoyi/realtime/guide/report")
    suspend fun guideReport(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): ApiResult<Any>

    /**
     * 刷脸可见性检查
     */
    @GET("/api/gmoyi/face/match/show")
    suspend fun showFaceMatch(): ApiResult<Any>

    /**
     * 刷脸拒绝点击
     */
    @GET("/api/gmoyi/face/match/refuse")
    suspend fun refuseFaceMatch(): ApiResult<Any>

    /**
     * 远端美颜配置
     */
    @GET("/api/gmoyi/beauty/camera/config/get")
    suspend fun beautyConfig(): ApiResult<BeautyRemoteConfig>
}
