/*
 * A BaseDataSource rather than a ViewModel subclass: loadRoomSync starts a sync request keyed by
 * room number, and resultLive exposes that request's state as a Resource.
 */
package com.netease.cloudmusic.live.demo.sync.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.detail.DetailApi
import com.netease.cloudmusic.live.demo.room.detail.RoomSync
import unnamed.CoroutineContextHolder
import unnamed.Resource

/**
 * Polls the room's sync info (online count, top list and the next poll interval) by room number.
 */
class RoomSyncViewModel(scope: CoroutineContextHolder) : BaseDataSource<Long, RoomSync>(scope) {

    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // The quick retrofit is tried first; any exception from it falls back to the plain app
        // retrofit, built once by lazy.
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, DetailApi::class.java) }
            .getOrElse { retrofit.create(DetailApi::class.java) }
    }

    val resultLive: LiveData<Resource<Long, RoomSync>>
        get() = observable()

    fun loadRoomSync(liveRoomNo: Long) = load(liveRoomNo) {
        // The room number is both the load's key and the only entry of the body map that sync
        // sends.
        api.sync(mapOf("liveRoomNo" to liveRoomNo))
    }
}
