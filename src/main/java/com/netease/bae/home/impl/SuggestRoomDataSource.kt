/*
 * Fetches suggested party rooms through HomeApi and exposes the result as LiveData wrapping a
 * Resource of SuggestRoom.
 */
package com.netease.bae.home.impl

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.repo.HomeApi
import com.netease.bae.home.impl.widget.SuggestRoom
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class SuggestRoomDataSource(scope: CoroutineScope) : MediatorDataSource<Resource<Any, SuggestRoom>>(scope) {

    /**
     * The service is built lazily on first use. If the factory's createService extension throws,
     * it falls back to plain Retrofit create on the same instance.
     */
    private val homeApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        try {
            with(RetrofitFactory) { retrofit.createService(HomeApi::class.java) }
        } catch (t: Throwable) {
            retrofit.create(HomeApi::class.java)
        }
    }

    fun fetchSuggestRooms(): LiveData<Resource<Any, SuggestRoom>> {
        return switchRequest {
            // The request takes no real parameter, so a new Any() is passed and then handed to
            // loadData.
            simpleLiveData(param = Any()) {
                loadData(it) {
                    homeApi.partyRoomSuggest()
                }
            }
        }
    }
}
