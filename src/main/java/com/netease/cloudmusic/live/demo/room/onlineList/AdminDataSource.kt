/*
 * Fetches the admin list for a live room over the network and exposes the outcome as LiveData
 * through the base class's load. The API service is built once, on first use.
 */
package com.netease.cloudmusic.live.demo.room.onlineList

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import unnamed.CoroutineContextHolder
import unnamed.Resource

class AdminDataSource(scope: CoroutineContextHolder) : BaseDataSource<Long, Admin>(scope) {
    private val api: AdminApi by lazy {
        val retrofit = RetrofitFactory.getRetrofit()
        // The quick Retrofit factory is tried first. If building the service that way throws
        // anything, the plain Retrofit instance creates it instead.
        try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, AdminApi::class.java)
        } catch (e: Throwable) {
            retrofit.create(AdminApi::class.java)
        }
    }

    fun getAdminList(roomId: Long): LiveData<Resource<Long, Admin>> = load(roomId) {
        api.getAdminList(roomId)
    }
}
