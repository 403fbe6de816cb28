/*
 * Keeps a room's IM config list and fetches it when the room is entered. When detailLiveData holds
 * a state with enter true and a detail, a load runs by liveRoomNo. A successful result with data
 * replaces roomConfigs. getConfigs and getNoticeKeys read that cached value at once and give empty
 * lists until a load succeeds.
 */
package com.netease.cloudmusic.live.demo.config

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import unnamed.RoomEntryState
import unnamed.observeLiveData

class RoomNoticeImConfigViewModel : ViewModel() {

    private val imApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        kotlin.runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, RoomNoticeImApi::class.java)
        }.getOrElse { retrofit.create(RoomNoticeImApi::class.java) }
    }

    private val configSource by DataSourceFactory.create(viewModelScope) { liveRoomNo: String ->
        imApi.imConfigList(liveRoomNo)
    }

    val roomConfigs = MutableLiveData<List<RoomNoticeImConfig>>()

    fun getNoticeKeys(): List<String> {
        // Takes the first entry with position 7; later entries with the same position are ignored.
        return getConfigs().firstOrNull { it.position == RoomNoticeImConfig.TYPE_ROOM_MSG }?.keys ?: emptyList()
    }

    fun getConfigs() = roomConfigs.value ?: emptyList()

    val detailLiveData = MutableLiveData<RoomEntryState>()

    init {
        // Each change with enter true and a detail starts another load.
        detailLiveData.observeLiveData(this) {
            if (detailLiveData.value?.enter == true) {
                detailLiveData.value?.detail?.let { detail ->
                    configSource.load(detail.liveRoomNo.toString()).observeLiveData(this) { result ->
                        if (result.isSuccess) {
                            // Failed results or null data leave the earlier configs in place.
                            result.data?.let { roomConfigs.value = it }
                        }
                    }
                }
            }
        }
    }
}
