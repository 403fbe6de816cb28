/*
 * Creates a voice room by posting a slogan and a fixed room type to LiveRoomApi.createRoom, and
 * returns the result as LiveData of Resource.
 */
package com.netease.cloudmusic.live.demo.liveroom.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.live.demo.liveroom.meta.CreateRoom
import unnamed.CoroutineContextHolder
import unnamed.Resource

class CreateRoomDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<Any, CreateRoom>>(scope) {

    /**
     * It first tries the quick factory's create with the app Retrofit; if that throws, it falls
     * back to plain create on the app Retrofit.
     */
    private val liveRoomApi by lazy {
        RetrofitFactory.getAppRetrofit().run {
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(this, LiveRoomApi::class.java)
            }.getOrElse { create(LiveRoomApi::class.java) }
        }
    }

    /**
     * The slogan serves as the request parameter for both simpleLiveData and loadData, and
     * roomType is always sent as 10.
     */
    fun createNormalRoom(slogan: String): LiveData<Resource<Any, CreateRoom>> = switchRequest {
        simpleLiveData(slogan) {
            loadData(slogan) {
                liveRoomApi.createRoom(
                    mapOf(
                        "slogan" to slogan,
                        "roomType" to 10
                    )
                )
            }
        }
    }
}
