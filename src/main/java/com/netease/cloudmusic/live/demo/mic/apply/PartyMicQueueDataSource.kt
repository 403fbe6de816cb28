/*
 * Fetches a live room's mic wait queue over Retrofit and exposes each request as LiveData of a
 * Resource whose key is the room number.
 */
package com.netease.cloudmusic.live.demo.mic.apply

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class PartyMicQueueDataSource(scope: CoroutineScope) :
    MediatorDataSource<Resource<Long, PartyMicQueueMeta>>(scope) {

    /**
     * Built on first use; if the quick Retrofit factory throws while creating the service, the
     * plain app Retrofit creates it instead.
     */
    private val api by lazy {
        val appRetrofit = com.netease.appservice.network.retrofit.RetrofitFactory.getAppRetrofit()
        runCatching {
            com.netease.appservice.network.retrofit.RetrofitFactory.getQuickRetrofit().create(
                appRetrofit,
                MicQueueApi::class.java
            )
        }.getOrElse {
            appRetrofit.create(MicQueueApi::class.java)
        }
    }

    /**
     * Each call goes through switchRequest with a new simpleLiveData keyed by this room number,
     * and the load calls waitQueue.
     */
    fun observeWaitQueue(liveRoomNo: Long): LiveData<Resource<Long, PartyMicQueueMeta>> = switchRequest {
        simpleLiveData(liveRoomNo) {
            loadData(liveRoomNo) { api.waitQueue(liveRoomNo) }
        }
    }
}
