package com.netease.cloudmusic.core.jsbridge.rpc.handler.impl

import com.netease.cloudmusic.network.retrofit.ApiResult
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The app's own api, as a page's nefetch calls it: a form post to the given path.
 */
interface NeFetchApi {
    @FormUrlEncoded
    @POST("{path}")
    fun request(@Path(value = "path", encoded = true) path: String, @FieldMap data: Map<String, @JvmSuppressWildcards Any>): Call<ApiResult<JSONObject>>
}
