/*
 * Fetches a room's circle info through BaseDataSource: loadCircle starts a load keyed by the room
 * number, and resultLive exposes the state of that load as a Resource.
 */
package com.netease.cloudmusic.live.demo.sync.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import unnamed.CoroutineContextHolder
import unnamed.Resource

/**
 * Polls the room's circle info by room number.
 */
class CircleDataSource(scope: CoroutineContextHolder) : BaseDataSource<Long, Circle>(scope) {

    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Builds the api on the quick retrofit layered over the app one; if that throws, the app
        // retrofit alone serves, and lazy keeps whichever came first.
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, CircleApi::class.java) }
            .getOrElse { retrofit.create(CircleApi::class.java) }
    }

    val resultLive: LiveData<Resource<Long, Circle>>
        get() = observable()

    fun loadCircle(liveRoomNo: Long) = load(liveRoomNo) {
        api.getCircle(liveRoomNo)
    }
}
