package com.netease.bae.home.impl.repo

import com.netease.appservice.network.retrofit.RetrofitFactory

/**
 * Used as the lazy initializer, so invoke runs once per repo.
 */
object BeautyApiHolder : () -> HomeApi {
    override fun invoke(): HomeApi {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to the plain Retrofit instance when the factory fails.
        return kotlin.runCatching {
            with(RetrofitFactory) { retrofit.createService(HomeApi::class.java) }
        }.getOrElse { retrofit.create(HomeApi::class.java) }
    }
}
