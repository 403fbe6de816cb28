/*
 * Loads the new-female list for a screen through a data source bound to viewModelScope and exposes
 * it as LiveData of Resource. The api is built lazily, trying the quick Retrofit factory before
 * the plain one.
 */
package com.netease.bae.message.impl.session2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import unnamed.Resource

internal class NewFemaleViewModel : ViewModel() {

    private val api : NewFemaleApi by lazy {
        val normalRetrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to the plain Retrofit service if the quick factory fails
        kotlin.runCatching {
            val quickRetrofit = RetrofitFactory.getQuickRetrofit()
            quickRetrofit.create(normalRetrofit, NewFemaleApi::class.java)
        }.getOrElse {
            normalRetrofit.create(NewFemaleApi::class.java)
        }
    }

    /**
     * The String key passed to the fetch lambda is discarded, so every load sends the same
     * request.
     */
    private val dataSource by DataSourceFactory.create(viewModelScope) { _: String ->
        api.newFemale()
    }

    fun loadNewFemales(): LiveData<Resource<String, NewFemaleRet>> {
        // The empty string only fills the key slot.
        return dataSource.load("")
    }
}
