/*
 * Reports that a viewer left a live room by sending the room number through DetailApi.leaveRoom.
 * It goes through switchRequest like the room setting sources, but leave returns Unit, so the
 * caller gets no LiveData back.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.LiveViewRecord
import unnamed.Resource
import unnamed.RetrofitProvider

class RoomLeaveDataSource(scope: CoroutineContextHolder): MediatorDataSource<Resource<LiveViewRecord, Any>>(scope) {

    /**
     * Built lazily from RetrofitProvider, with no fallback path unlike the room setting sources.
     */
    private val api: DetailApi by lazy {
        RetrofitProvider.getRetrofit().create(DetailApi::class.java)
    }

    fun leave(request: LiveViewRecord) {
        switchRequest({
            simpleLiveData(request) {
                loadData(request) {
                    // Only liveRoomNo is sent; the rest of the LiveViewRecord stays local.
                    val param = mapOf(
                        "liveRoomNo" to request.liveRoomNo
                    )

                    api.leaveRoom(param)
                }
            }
        })
    }

}
