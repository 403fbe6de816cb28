/*
 * Declares one Retrofit call: a form-encoded POST to a URL given with each call, which sends
 * params as form fields and attaches an optional PreCacheConfig as the request tag.
 */
package com.netease.cloudmusic.flutter.plugin.network

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Tag
import retrofit2.http.Url

import unnamed.PreCacheConfig

interface ApiService {

    @FormUrlEncoded
    @POST
    fun api(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>, @Tag config: PreCacheConfig<String>?): Call<ResponseBody>

}
