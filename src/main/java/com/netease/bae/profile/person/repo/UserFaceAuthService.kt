/*
 * Declares the form-encoded POST endpoint that invites a user to real-person authentication,
 * sending the user id and a feedback flag and returning an ApiResult.
 */
package com.netease.bae.profile.person.repo

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserFaceAuthService {
    ///gmoyi/user/realauth/invite
    @FormUrlEncoded
    @POST("gmoyi/user/realauth/invite")
    suspend fun inviteFaceAuth(
        @Field("userId") userId: String,
        @Field("feedback") feedback: Boolean
    ): ApiResult<Any>
}
