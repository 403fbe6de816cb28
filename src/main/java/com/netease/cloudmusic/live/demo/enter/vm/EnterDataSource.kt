/*
 * Wraps the entry endpoint in a data source that runs its requests in the supplied coroutine scope
 * and publishes Resource states for the room being entered.
 */
package com.netease.cloudmusic.live.demo.enter.vm

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.live.demo.enter.meta.RoomEnterInfo
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource
import unnamed.RetrofitProvider

class EnterDataSource(scope: CoroutineScope) : MediatorDataSource<Resource<RoomEnterInfo, Any?>>(scope) {

    /**
     * Built on first use, so the Retrofit service is only created when the first entry is
     * reported.
     */
    private val api by lazy { RetrofitProvider.getRetrofit().create(EnterApi::class.java) }

    // Reports the room entry to the server for the given room number.
    fun enter(enter: RoomEnterInfo): LiveData<Resource<RoomEnterInfo, Any?>> = switchRequest {
        simpleLiveData(enter) {
            loadData(enter) {
                api.enter(mapOf("liveRoomNo" to enter.liveRoomNo))
            }
        }
    }
}
