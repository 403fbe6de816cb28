/*
 * Retrofit service for team endpoints; both calls are suspending form-encoded POSTs whose fields
 * come from the given map.
 */
package com.netease.bae.message.impl.team.actor.vm

import com.netease.cloudmusic.network.retrofit.ApiResult
import org.json.JSONObject
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TeamSessionApi {
    @POST(value = "gmoyi/gossip-group/show/contact-list")
    @FormUrlEncoded
    suspend fun getTeamInfo(@FieldMap params: Map<String?, @JvmSuppressWildcards Any?>): ApiResult<JSONObject?>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, while the path above
     * resolves relative to the base URL.
     */
    @POST(value = "/api/gmoyi/gossip-group/recommend")
    @FormUrlEncoded
    suspend fun recommend(@FieldMap params: Map<String?, @JvmSuppressWildcards Any?>): ApiResult<GroupRecommend>
}
