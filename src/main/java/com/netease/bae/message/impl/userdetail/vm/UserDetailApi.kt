/*
 * Declares two Retrofit form-encoded POST endpoints that take their fields as a map. One returns
 * the user's Profile and the other returns the team member card's extra data, each wrapped in
 * ApiResult.
 */
package com.netease.bae.message.impl.userdetail.vm

import com.netease.bae.message.impl.userdetail.meta.TeamUserDetailExtraMeta
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserDetailApi {
    @FormUrlEncoded
    @POST("gmoyi/user/center/detail")
    suspend fun userDetail(@FieldMap querys: Map<String, String>): ApiResult<Profile>

    @FormUrlEncoded
    @POST("gmoyi/gossip-group/member/card")
    suspend fun userTeamInfo(
        @FieldMap querys: Map<String, String>
    ): ApiResult<TeamUserDetailExtraMeta>
}
