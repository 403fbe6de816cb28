package com.netease.bae.user.online

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.SimpleDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.Resource

class OnlineReportRepository : SimpleDataSource() {

    /**
     * Built on first heartbeat. If the quick Retrofit create throws, the plain app Retrofit is
     * used.
     */
    private val serviceLazy = lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        kotlin.runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, HeartBeatService::class.java)
        }.getOrElse {
            retrofit.create(HeartBeatService::class.java)
        }
    }

    private fun getService(): HeartBeatService = serviceLazy.value

    /**
     * time is the elapsedRealtime at send. It is sent as the form field and read back as res.param2
     * to compute the monitored duration.
     */
    fun heartBeat(time: Long): LiveData<Resource<Long, OnlineReportMeta>> = simpleLiveData(time) {
        loadData(time) {
            getService().heartBeat(
                mapOf("time" to time.toString())
            )
        }
    }
}
