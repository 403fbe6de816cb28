package com.netease.cloudmusic.core.jsbridge.rpc.handler.impl

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The app's api as a page's apiRequest and nativeRequest call it: a path on the api host, or a
 * whole url (the ...WithUrl forms); the raw answer is handed back.
 */
interface RequestApi {
    @GET("{path}")
    fun get(
        @Path(value = "path", encoded = true) path: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    @GET
    fun getWithUrl(
        @Url url: String,
        @QueryMap query: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("{path}")
    fun post(
        @Path(value = "path", encoded = true) path: String,
        @FieldMap data: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun postWithUrl(
        @Url url: String,
        @FieldMap data: Map<String, @JvmSuppressWildcards Any>,
        @HeaderMap headers: Map<String, String>
    ): Call<ResponseBody>
}
