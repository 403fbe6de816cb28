/*
 * Asks the server to shield a feed event by id and exposes the outcome as LiveData. The request
 * goes through a lazily created data source bound to viewModelScope.
 */
package com.netease.bae.feed.impl.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import unnamed.Resource

class FeedsShieldViewModel : ViewModel() {

    private val shieldDataSource = DataSourceFactory.createLazy(viewModelScope) { eventId: String ->
        val baeRetrofit = RetrofitFactory.getAppRetrofit()
        // Prefers a quick Retrofit built on the app Retrofit. If creating it throws, it falls back
        // to the app Retrofit itself.
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(baeRetrofit, FeedsShieldApi::class.java)
        }.getOrElse {
            baeRetrofit.create(FeedsShieldApi::class.java)
        }.feedShield(eventId)
    }

    private fun shieldSource(): DataSourceResult<String, Any?> {
        return shieldDataSource
    }

    fun observeShield(eventId: String): LiveData<Resource<String, Any?>> {
        return shieldSource().load(param = eventId)
    }
}
