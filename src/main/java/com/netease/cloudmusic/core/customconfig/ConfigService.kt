package com.netease.cloudmusic.core.customconfig

import retrofit2.Call
import retrofit2.http.GET

interface ConfigService {
    /**
     * The single config object of an app that registered no app keys.
     */
    @GET("/api/middle/custom/config/get")
    fun getConfig(): Call<Map<String, @JvmSuppressWildcards Any>>

    /**
     * One config object per app key.
     */
    @GET("/api/middle/custom/config/list")
    fun getNewConfig(): Call<Map<String, @JvmSuppressWildcards Any>>
}
