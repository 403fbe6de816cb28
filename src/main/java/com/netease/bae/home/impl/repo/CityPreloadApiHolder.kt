package com.netease.bae.home.impl.repo

import com.netease.appservice.network.retrofit.RetrofitFactory

object CityPreloadApiHolder : () -> HomeApi {
    override fun invoke(): HomeApi {
        // Any exception from the quick factory falls back to the app Retrofit instance.
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to the plain Retrofit instance when the factory fails.
        return kotlin.runCatching {
            with(RetrofitFactory) { retrofit.createService(HomeApi::class.java) }
        }.getOrElse { retrofit.create(HomeApi::class.java) }
    }
}
