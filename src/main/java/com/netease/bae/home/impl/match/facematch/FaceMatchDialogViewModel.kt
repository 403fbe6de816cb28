/*
 * Sends face-match show and refuse requests for a given source value. A lazily built MatchApi
 * backs two lazy data sources tied to viewModelScope, and each request method loads its source and
 * observes the result through observeForeverDefault, returning nothing to the caller.
 */
package com.netease.bae.home.impl.match.facematch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.vm.MatchApi
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory

internal class FaceMatchDialogViewModel : ViewModel() {

    // Falls back to creating the API directly on the Retrofit instance if the factory fails
    private val matchApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        RetrofitFactory.runCatching {
            retrofit.createService(MatchApi::class.java)
        }.getOrElse {
            retrofit.create(MatchApi::class.java)
        }
    }

    /**
     * Created on first access, so no source is set up until requestShow or requestRefuse first
     * runs.
     */
    private val showSource by DataSourceFactory.lazySource(
        viewModelScope,
        remote = { source: Int ->
            matchApi.showFaceMatch(source)
        }
    )

    private val refuseSource by DataSourceFactory.lazySource(
        viewModelScope,
        remote = { source: Int ->
            matchApi.refuseFaceMatch(source)
        }
    )

    fun requestRefuse(source: Int) {
        refuseSource.load(source).observeForeverDefault(true, true)
    }

    fun requestShow(source: Int) {
        showSource.load(source).observeForeverDefault(true, true)
    }
}
