/*
 * Declares a Retrofit endpoint that fetches the recall user list as a suspending call that returns
 * an ApiResult.
 */
package com.netease.bae.message.impl.session.api

import com.netease.bae.message.impl.session2.meta.RecallUser
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.GET

interface RecallUserApi {
    /**
     * @return 用户列表结果
     */
    @GET("gmoyi/feed/im/recall/users")
    suspend fun recallUsers(): ApiResult<List<RecallUser>>
}
