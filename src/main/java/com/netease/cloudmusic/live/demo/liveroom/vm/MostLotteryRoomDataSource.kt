/*
 * Fetches the room with the most lotteries from the live-room API and returns it as LiveData of a
 * Resource. The API client is built lazily on first use, and the request runs through the base
 * class's switchRequest, simpleLiveData and loadData helpers.
 */
package com.netease.cloudmusic.live.demo.liveroom.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class MostLotteryRoomDataSource constructor(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<Any, Long>>(scope) {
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

    fun findMostLotteryRoom(): LiveData<Resource<Any, Long>> {
        return switchRequest {
            // This is a new object on each call, so no two requests share the same key.
            val flag = Any()
            simpleLiveData(flag) {
                loadData(flag) {
                    api.findMostLotteryRoom()
                }
            }
        }
    }
}
