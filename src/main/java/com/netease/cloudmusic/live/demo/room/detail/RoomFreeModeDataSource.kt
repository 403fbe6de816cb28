/*
 * Switches a live room's free mode through RoomSettingApi.switch and returns the outcome as
 * LiveData of a Resource typed by the request. The request is handed to switchRequest,
 * simpleLiveData and loadData, and only inside loadData is it reduced to a parameter map for the
 * API call.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.SwitchFreeModelRequest

class RoomFreeModeDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<SwitchFreeModelRequest, Any>>(scope) {

    /**
     * The service is built on first access rather than at construction, and lazy keeps it to one
     * instance per data source.
     */
    private val api: RoomSettingApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to a plain Retrofit service if the service creator fails
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, RoomSettingApi::class.java)
        }.getOrElse {
            retrofit.create(RoomSettingApi::class.java)
        }
    }

    fun switchFreeMode(request: SwitchFreeModelRequest): LiveData<Resource<SwitchFreeModelRequest, Any>> {
        return switchRequest({
            simpleLiveData(request) {
                loadData(request) {
                    // Only onPosType and liveRoomNo reach the server; any other field of the
                    // request is not sent.
                    val param = mapOf(
                        "onPosType" to request.onPosType,
                        "liveRoomNo" to request.liveRoomNo
                    )
                    api.switch(param)
                }
            }
        })
    }

}
