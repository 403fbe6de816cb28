package com.netease.bae.home.impl.match.privacy

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.vm.MatchApi

internal object RoomMatchApiFactory : () -> MatchApi {

    override fun invoke(): MatchApi {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        // If building through the quick Retrofit throws, this falls back to a service from the app
        // Retrofit.
        return runCatching {
            with(RetrofitFactory) { appRetrofit.createService(MatchApi::class.java) }
        }.getOrElse {
            appRetrofit.create(MatchApi::class.java)
        }
    }
}
