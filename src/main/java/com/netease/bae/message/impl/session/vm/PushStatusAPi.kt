/*
 * Declares a form-encoded POST that sends the push notice setting as the status field and returns
 * an ApiResult with an untyped body.
 */
package com.netease.bae.message.impl.session.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface PushStatusAPi {

    @FormUrlEncoded
    @POST("gmoyi/user/setting/notice/update")
    suspend fun noticeUpdate(
        @Field("status") status: Boolean
    ): ApiResult<Any>

}
