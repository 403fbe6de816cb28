/*
 * Fetches the current user's live-room data as LiveData of a Resource. It passes the user id from
 * the Session singleton to the live-room API. The client is built lazily, and it falls back from
 * the quick Retrofit factory to the plain app Retrofit instance.
 */
package com.netease.cloudmusic.live.demo.liveroom.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.live.demo.liveroom.meta.MyRoomData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class UserRoomInfoDataSource constructor(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<Any, MyRoomData>>(scope) {
    // Falls back to the plain app Retrofit instance if the quick factory fails
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(
                retrofit,
                LiveRoomApi::class.java
            )
        }.getOrElse { retrofit.create(LiveRoomApi::class.java) }
    }

    fun getUserRoomData(): LiveData<Resource<Any, MyRoomData>> {
        return switchRequest {
            // This is a fresh object on each call, so every request gets its own key.
            val flag = Any()
            simpleLiveData(flag) {
                loadData(flag) {
                    // The user id is read when this block runs, not when the data source is
                    // constructed.
                    api.getMyLiveRooms(Session.instance.getUserId())
                }
            }
        }
    }
}
