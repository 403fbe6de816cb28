/*
 * Sends a cancel request for a match and exposes the outcome as LiveData, building MatchApi lazily
 * on first use and running the call through switchRequest, simpleLiveData and loadData from the
 * datasource framework.
 */
package com.netease.bae.home.impl.match.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.meta.MatchGuide
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

internal class CancelDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<MatchGuide, Any>>(scope) {
    // Falls back to the plain Retrofit instance if the quick factory fails
    private val api: MatchApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        kotlin.runCatching { with(RetrofitFactory) { retrofit.createService(MatchApi::class.java) } }
            .getOrElse {
                retrofit.create(MatchApi::class.java)
            }
    }

    /**
     * The MatchGuide is handed to simpleLiveData and loadData, and it also supplies the matchId
     * and type form fields of the cancel POST.
     */
    fun cancel(request: MatchGuide): LiveData<Resource<MatchGuide, Any>> = switchRequest {
        simpleLiveData(request) {
            loadData(request) {
                api.cancel(mapOf("matchId" to request.matchId, "type" to request.type))
            }
        }
    }
}
