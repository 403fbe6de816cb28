package com.netease.bae.home.impl.match.privacy

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.vm.MatchApi

internal object HeartbeatMatchApiFactory : () -> MatchApi {
    override fun invoke(): MatchApi {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        // Any failure in the quick Retrofit path falls back to a service from the app Retrofit.
        return runCatching {
            with(RetrofitFactory) { appRetrofit.createService(MatchApi::class.java) }
        }.getOrElse {
            appRetrofit.create(MatchApi::class.java)
        }
    }
}
