/*
 * Retrofit calls against whatever base url the client is built with. The path goes in with
 * encoded=true, so its slashes and escapes are sent as given. Each body is converted to a
 * JSONObject.
 */
package com.netease.cloudmusic.core.jsbridge.rpc.handler.impl

import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Any host's api, as a page's fetch calls it; the answer is read as JSON.
 */
interface FetchApi {
    @GET("{path}")
    fun get(
        @Path(value = "path", encoded = true) path: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap headers: Map<String, String>
    ): Call<JSONObject>

    @FormUrlEncoded
    @POST("{path}")
    fun post(
        @Path(value = "path", encoded = true) path: String,
        @FieldMap data: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap headers: Map<String, String>
    ): Call<JSONObject>
}
