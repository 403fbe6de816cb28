/*
 * Loads coin-bag data through the base data source. checkCoinBag hands load a block that calls the
 * home API. The API is built lazily, so no Retrofit setup happens until the first check.
 */
package com.netease.bae.home.impl.repo

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.meta.CoinBag
import com.netease.cloudmusic.datasource.BaseDataSource
import unnamed.CoroutineContextHolder

class CoinBagDataSource(scope: CoroutineContextHolder) :
    BaseDataSource<String, CoinBag>(scope) {
    // Falls back to the plain Retrofit instance if the factory cannot create the API.
    private val api: HomeApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            with(RetrofitFactory) { retrofit.createService(HomeApi::class.java) }
        }.getOrElse { retrofit.create(HomeApi::class.java) }
    }

    fun checkCoinBag(userId: String) {
        load(userId) {
            // The user id is passed only to load and not to the request, which sends an empty
            // parameter map.
            api.checkCoinBag(emptyMap())
        }
    }
}
