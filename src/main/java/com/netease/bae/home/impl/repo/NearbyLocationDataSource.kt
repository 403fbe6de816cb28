/*
 * Data source meant to emit Resource values keyed by Int and carrying a Location; it holds a
 * HomeApi client that is created only when first read.
 */
package com.netease.bae.home.impl.repo

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.meta.Location
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import unnamed.CoroutineContextHolder
import unnamed.Resource

class NearbyLocationDataSource constructor(
    scope: CoroutineContextHolder
) : MediatorDataSource<Resource<Int, Location>>(scope) {

    // Prefer the quick factory; fall back to the plain Retrofit instance if it fails.
    private val api: HomeApi by lazy {
        // Because api is lazy, the app Retrofit instance is not fetched until api is first read.
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            with(RetrofitFactory) { retrofit.createService(HomeApi::class.java) }
        }.getOrElse {
            retrofit.create(HomeApi::class.java)
        }
    }

}
