/*
 * Exposes the ident request as LiveData through a data source bound to viewModelScope. It calls
 * RealmanApiService, built by the quick Retrofit factory, or by the app Retrofit if that creation
 * throws.
 */
package com.netease.appcommon.webview.router

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import unnamed.Resource

class RealmanViewModel : ViewModel() {
    private val source by DataSourceFactory.create(scope = viewModelScope) { _: String ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        val api: RealmanApiService = try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, RealmanApiService::class.java)
        } catch (t: Throwable) {
            retrofit.create(RealmanApiService::class.java)
        }
        api.ident()
    }

    /**
     * Each read of this property calls source.load("") anew.
     */
    val identResult: LiveData<Resource<String, IdentType>>
        get() = source.load("")
}
