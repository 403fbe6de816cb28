/*
 * A BaseDataSource that loads the party sync info: loadPartySync starts a bizSync request keyed by
 * room number, and resultLive exposes its state as a Resource.
 */
package com.netease.cloudmusic.live.demo.sync.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import com.netease.cloudmusic.live.demo.room.detail.DetailApi
import com.netease.cloudmusic.live.demo.room.detail.PartyRoomSync
import unnamed.CoroutineContextHolder
import unnamed.Resource

/**
 * Polls the party's own sync info (fire power, rank, background) by room number.
 */
class SyncRoomViewModel(scope: CoroutineContextHolder) : BaseDataSource<Long, PartyRoomSync>(scope) {

    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // The same fallback as the other sync sources: the quick retrofit is tried first, and the
        // app retrofit serves if creating it throws.
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, DetailApi::class.java) }
            .getOrElse { retrofit.create(DetailApi::class.java) }
    }

    val resultLive: LiveData<Resource<Long, PartyRoomSync>>
        get() = observable()

    fun loadPartySync(liveRoomNo: Long) = load(liveRoomNo) {
        // Unlike RoomSyncViewModel, this calls bizSync; the room number is the load's key and the
        // map's only entry.
        api.bizSync(mapOf("liveRoomNo" to liveRoomNo))
    }
}
