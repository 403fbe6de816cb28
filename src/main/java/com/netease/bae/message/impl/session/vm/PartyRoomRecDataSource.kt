package com.netease.bae.message.impl.session.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.datasource.CoroutineDataSource
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource
import unnamed.SuspendResultLoader

class PartyRoomRecDataSource(scope: CoroutineScope) : CoroutineDataSource<Any, PartyRoom>(scope) {
    // Falls back to a plain Retrofit proxy when the factory cannot create the service.
    private val apiLazy = lazy {
        RetrofitFactory.appRetrofit.let { retrofit ->
            runCatching { RetrofitFactory.quickRetrofit.createService(retrofit, SessionApi::class.java) }
                .getOrElse { retrofit.create(SessionApi::class.java) }
        }
    }
    /**
     * The service is created on first use rather than when the data source is constructed.
     */
    private val api get() = apiLazy.value

    suspend fun fetchPartyRoomRec(): SuspendResultLoader<ApiResult<PartyRoom>> = asyncLoad { api.partyRoomRec() }

    fun partyRoomRecSync(): LiveData<Resource<Any, PartyRoom>> {
        // Each call gets its own tag object, so two calls never share one.
        val tag = Any()
        return launchLiveData {
            simpleLiveData(tag) {
                request(tag) { api.partyRoomRec() }
            }
        }
    }
}
