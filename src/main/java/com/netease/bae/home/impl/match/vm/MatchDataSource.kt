/*
 * Loads match info for a stream state as LiveData through a mediated data source. requestMatch
 * wraps the request in a provider and passes it to switchRequest. When invoked, the provider
 * builds LiveData with simpleLiveData, which calls loadData to query the API with the request's
 * type. The API service is built lazily, on first use inside a load.
 */
package com.netease.bae.home.impl.match.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.meta.MatchInfo
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.StreamState
import unnamed.Resource

internal class MatchDataSource(scope: CoroutineContextHolder) :
        MediatorDataSource<Resource<StreamState, MatchInfo>>(scope) {

    /**
     * Holds the request and its owning source so the LiveData is built only when this function is
     * invoked.
     */
    private class MatchLiveDataProvider(
        private val request: StreamState,
        private val source: MatchDataSource
    ) : () -> LiveData<Resource<StreamState, MatchInfo>> {

        override fun invoke(): LiveData<Resource<StreamState, MatchInfo>> {
            return simpleLiveData(request) {
                // The loader's own argument is ignored, and the query map is built from the
                // captured request's type alone.
                source.loadData(request) { _ ->
                    source.api.request(mapOf("type" to request.type))
                }
            }
        }
    }

    companion object {
        // Falls back to the plain Retrofit instance when the factory cannot create the API.
        private val MatchApiProvider: () -> MatchApi = {
            val retrofit = RetrofitFactory.getAppRetrofit()
            try {
                // createService is called inside with(RetrofitFactory), which puts the factory in
                // scope as receiver.
                with(RetrofitFactory) { retrofit.createService(MatchApi::class.java) }
            } catch (e: Throwable) {
                retrofit.create(MatchApi::class.java)
            }
        }
    }


    /**
     * Resolved on first access, so constructing the data source builds no Retrofit service.
     */
    private val api by lazy(MatchApiProvider)

    fun requestMatch(request: StreamState) : LiveData<Resource<StreamState, MatchInfo>> = switchRequest(MatchLiveDataProvider(request, this))

}
