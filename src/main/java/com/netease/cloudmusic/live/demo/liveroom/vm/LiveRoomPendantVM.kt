/*
 * Loads pendant records for a room through PendantApi and returns them as LiveData of Resource.
 */
package com.netease.cloudmusic.live.demo.liveroom.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.live.demo.room.pendant.PendantApi
import com.netease.cloudmusic.live.demo.room.pendant.PendantRecord
import unnamed.PendantRequest
import unnamed.Resource

class LiveRoomPendantVM : ViewModel() {

    /**
     * For each PendantRequest, the lambda builds the API the same way CreateRoomDataSource does
     * and passes six request fields positionally to pendantRecords.
     */
    private val source by DataSourceFactory.create<PendantRequest, PendantRecord>(viewModelScope) {
        val api = RetrofitFactory.getAppRetrofit().run {
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(this, PendantApi::class.java)
            }.getOrElse { create(PendantApi::class.java) }
        }
        api.pendantRecords(
            it.osType,
            it.sceneType,
            it.creatorUserId,
            it.liveRoomNo,
            it.gameCenterType,
            it.gameCenterPosition
        )
    }

    fun getPendantRecords() : LiveData<Resource<PendantRequest, PendantRecord>> {
        // Every call sends the same fixed request: liveRoomNo 0, gameCenterType 2,
        // gameCenterPosition 4, with 30 and an empty string as the first two constructor
        // arguments.
        val pendantRequest = PendantRequest(30, "", liveRoomNo = 0L, gameCenterType = 2, gameCenterPosition = 4)
        return source.request(pendantRequest)
    }
}
