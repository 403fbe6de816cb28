/*
 * Holds one lazily built Moshi instance for the network layer and picks a Retrofit instance by
 * build type and the HTTPS preference, reusing the instances kept by RetrofitFactory.
 */
package com.netease.appservice.network.retrofit

import com.netease.cloudmusic.utils.AppUtils
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import unnamed.DomainConfig
import unnamed.HttpsPreferences

/**
 * 负责维护共享的 Moshi 实例并提供 Retrofit。
 */
object NetworkRetrofitHolder {

    private val moshi by lazy(MoshiFactory)

    fun provideMoshi(): Moshi = moshi

    fun createRetrofit(): Retrofit {
        val https = HttpsPreferences.isApiHttpsEnabled()
        // Release builds, or HTTPS enabled, get the cached fallback instance; a debug build
        // without HTTPS gets a new copy of the base instance, pointed at the current apiUrl on
        // every call.
        return if (!AppUtils.isAppDebug() || https) {
            RetrofitFactory.getFallbackRetrofit()
        } else {
            RetrofitFactory.getRetrofit()
                .newBuilder()
                .baseUrl(DomainConfig.getInstance().apiUrl)
                .build()
        }
    }

    private object MoshiFactory : () -> Moshi  {
        override fun invoke(): Moshi {
            return unnamed.MoshiFactory.build()
        }

    }
}
