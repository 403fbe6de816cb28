/*
 * Sends the room-share request and exposes its outcome as LiveData. share builds a per-call
 * request from the given params through switchRequest. The Retrofit service behind it is created
 * lazily on first use and reused after that.
 */
package com.netease.cloudmusic.live.demo.share

import androidx.lifecycle.LiveData

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData

import unnamed.CoroutineContextHolder
import unnamed.Resource

class RoomShareDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<Map<String, Any>, Any>>(scope) {

    fun share(params: Map<String, Any>): LiveData<Resource<Map<String, Any>, Any>> {
        return switchRequest {
            simpleLiveData(params) {
                loadData(params) { api.shareRoom(params) }
            }
        }
    }

    // Falls back to the plain app Retrofit when the quick one cannot create the service
    private val api by lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        // runCatching catches any exception thrown while creating through the quick Retrofit, so
        // every kind of creation failure takes the fallback.
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(appRetrofit, RoomShareApi::class.java)
        }.getOrElse {
            appRetrofit.create(RoomShareApi::class.java)
        }
    }
}
