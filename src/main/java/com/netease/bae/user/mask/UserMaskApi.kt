/*
 * Retrofit service that posts a user id as a form field and returns the user's mask character
 * wrapped in an ApiResult, which may be null.
 */
package com.netease.bae.user.mask

import com.netease.bae.user.i.meta.UserMaskCharacter
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserMaskApi {

    @FormUrlEncoded
    @POST("/api/gmoyi/character/get")
    suspend fun getMaskCharacter(@Field("userId") uid: String): ApiResult<UserMaskCharacter?>

}
