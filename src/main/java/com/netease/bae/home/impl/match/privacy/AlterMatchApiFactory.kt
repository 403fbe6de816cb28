package com.netease.bae.home.impl.match.privacy

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.vm.MatchApi

internal object AlterMatchApiFactory : () -> MatchApi {
    override fun invoke(): MatchApi {
        val appRetrofit =  RetrofitFactory.getAppRetrofit()
        // If the quick Retrofit path throws, this falls back to a service built by the app
        // Retrofit itself.
        return runCatching {
            with(RetrofitFactory) { appRetrofit.createService(MatchApi::class.java) }
        }.getOrElse {
            appRetrofit.create(MatchApi::class.java)
        }
    }
}
