/*
 * Retrofit interface with two suspend POST calls; each sends its params map as form-encoded fields
 * and returns an ApiResult, holding a UserMaskCharacter for the upload call and a MaskFloating for
 * the entrance call.
 */
package com.netease.bae.message.impl.mask

import com.netease.bae.user.i.meta.UserMaskCharacter
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MaskApi {
    @POST("/api/gmoyi/character/upload")
    @FormUrlEncoded
    suspend fun characterUpload(
        @FieldMap params: Map<String, Any>
    ): ApiResult<UserMaskCharacter>

    @POST("/api/gmoyi/chat/match/entrance")
    @FormUrlEncoded
    suspend fun get(
        @FieldMap params: Map<String, Any>
    ): ApiResult<MaskFloating>
}
