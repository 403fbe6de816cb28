/*
 * Builds a LanguageApi when invoked. It tries the quick Retrofit's create with the app Retrofit
 * first, and on any throwable it falls back to the app Retrofit alone.
 */
package com.netease.cloudmusic.live.demo.language

import com.netease.appservice.network.retrofit.RetrofitFactory

internal object LanguageApiHolder : () -> LanguageApi {
    override fun invoke(): LanguageApi {
        val appapi = RetrofitFactory.getAppRetrofit()
        return try {
            RetrofitFactory.getQuickRetrofit()
                .create(appapi, LanguageApi::class.java)
        } catch (e: Throwable) {
            appapi.create(LanguageApi::class.java)
        }
    }

}
