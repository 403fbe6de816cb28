/*
 * Fetches AudioPriorSendData from the network and hands it to callers as LiveData of Resource. The
 * Retrofit service and the data source are both built lazily, so the first getSendData call
 * creates them. The data source runs on the supplied coroutine scope and calls audioPriorSend each
 * time it loads.
 */
package com.netease.bae.message.impl.input

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.dataSourceOf
import unnamed.CoroutineContextHolder
import unnamed.Resource

class AudioPriorSendDataSource(private val scope: CoroutineContextHolder) {

    /**
     * Prefers the service built by the quick Retrofit factory on top of the app Retrofit instance;
     * any exception thrown while creating it drops back to the plain app Retrofit.
     */
    private val apiHolder = lazy {
        RetrofitFactory.getAppRetrofit().let { retrofit ->
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, AudioPriorSendApi::class.java)
            }.getOrElse {
                // Fall back to the plain Retrofit service when the alternative creation fails
                retrofit.create(AudioPriorSendApi::class.java)
            }
        }
    }

    private fun getApi(): AudioPriorSendApi = apiHolder.value

    private val dataSourceHolder = dataSourceOf(scope) { _: Any ->
        getApi().audioPriorSend()
    }

    private fun getDataSource() = dataSourceHolder.value

    fun getSendData(): LiveData<Resource<Any, AudioPriorSendData>> {
        // The loader lambda ignores its parameter, so the key passed here does not change the
        // request.
        return getDataSource().load("")
    }
}
