/*
 * Sends a room slogan change to the server and exposes the outcome as LiveData of a Resource keyed
 * by the request.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.SloganSettingRequest

class RoomSloganSettingDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<SloganSettingRequest, Any>>(scope) {

    /**
     * Built once on first use. It first tries the quick Retrofit factory with the app Retrofit. If
     * that throws, it creates the service from the app Retrofit directly.
     */
    private val roomSettingApiLazy: RoomSettingApi by lazy {
        RetrofitFactory.getAppRetrofit().run {
            runCatching { RetrofitFactory.getQuickRetrofit().create(this, RoomSettingApi::class.java) }
                .getOrElse { create(RoomSettingApi::class.java) }
        }
    }

    private fun getRoomSettingApi(): RoomSettingApi {
        return roomSettingApiLazy
    }

    fun setRoomSlogan(request: SloganSettingRequest): LiveData<Resource<SloganSettingRequest, Any>> {
        return switchRequest {
            simpleLiveData(request) {
                // Only the room number and the slogan go into the request map.
                loadData(request) { getRoomSettingApi().setRoomSlogan(mapOf("liveRoomNo" to request.liveRoomNo, "slogan" to request.slogan)) }
            }
        }
    }

}
