/*
 * Fetches the recommended party room from SessionApi through BaseDataSource, either as a
 * suspending loader or as LiveData of Resource.
 */
package com.netease.bae.message.impl.session.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource
import unnamed.SuspendResultLoader

class PartyRoomRecDataSource(scope: CoroutineScope) : BaseDataSource<Any, PartyRoom>(scope) {
    // Falls back to a plain Retrofit proxy when the factory cannot create the service.
    private val apiLazy = lazy {
        // The service is created on first access, not when the data source is constructed.
        RetrofitFactory.getAppRetrofit().let { retrofit ->
            runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, SessionApi::class.java) }
                .getOrElse { retrofit.create(SessionApi::class.java) }
        }
    }
    private val api get() = apiLazy.value

    /**
     * Returns the loader that loadAsync builds around the ApiResult of the call.
     */
    suspend fun fetchPartyRoomRec(): SuspendResultLoader<ApiResult<PartyRoom>> = loadAsync { api.partyRoomRec() }

    /**
     * This returns LiveData rather than suspending; each call passes a new tag object, so no two
     * calls share a tag.
     */
    fun partyRoomRecSync(): LiveData<Resource<Any, PartyRoom>> {
        val tag = Any()
        return load(tag) { api.partyRoomRec() }
    }
}
