package com.netease.bae.home.impl.repo

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import unnamed.CoroutineContextHolder

class HomeTypeDataSource(scope: CoroutineContextHolder) :
    BaseDataSource<String, HomeType>(scope) {
    // Falls back to the plain Retrofit instance if the factory cannot create the API.
    private val api: HomeApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            with(RetrofitFactory) { retrofit.createService(HomeApi::class.java) }
        }.getOrElse { retrofit.create(HomeApi::class.java) }
    }

    fun getHomeType(userId: String) {
        load(userId) {
            // userId is both the key given to execute and the argument sent in the request.
            api.getGroupT(userId)
        }
    }
}
