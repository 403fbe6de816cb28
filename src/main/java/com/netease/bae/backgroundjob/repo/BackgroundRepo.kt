/*
 * Posts the device location through BackgroundServiceApi. uploadLocation packs lon and lat into a
 * BackgroundServiceRequest and hands load() a lambda that calls the lazily built API, returning
 * LiveData of the resulting Resource.
 */
package com.netease.bae.backgroundjob.repo

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import unnamed.BackgroundServiceRequest
import unnamed.CoroutineContextHolder
import unnamed.Resource

@StabilityInferred(parameters = 0)
internal class BackgroundRepo(scope: CoroutineContextHolder) :
    BaseDataSource<BackgroundServiceRequest, Any>(scope) {

    // Falls back to the default Retrofit when the quick one cannot create the API
    private val apiLazy by lazy {
        val defaultRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(defaultRetrofit, BackgroundServiceApi::class.java)
        }.getOrElse {
            defaultRetrofit.create(BackgroundServiceApi::class.java)
        }
    }

    /**
     * apiLazy is resolved only when callApi runs, not when the repo is constructed.
     */
    fun uploadLocation(lon: String, lat: String): LiveData<Resource<BackgroundServiceRequest, Any>> =
        load(BackgroundServiceRequest(lon, lat), callApi = { apiLazy.uploadLocation(lon, lat) })
}
