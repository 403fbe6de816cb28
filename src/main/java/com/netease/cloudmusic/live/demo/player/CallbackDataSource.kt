/*
 * Sends a form-encoded client callback for a live room and returns the result as LiveData through
 * the inherited load flow. The API is built once, on first use, and reused by every later update
 * call.
 */
package com.netease.cloudmusic.live.demo.player

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.ParamDataSource
import unnamed.CoroutineContextHolder
import unnamed.Resource

internal class CallbackDataSource(scope: CoroutineContextHolder) :
        ParamDataSource<CallbackRequest, Any>(scope) {
    // Falls back to the plain app Retrofit when the quick one cannot create the API
    private val apiLazy = lazy {
        val appApi = RetrofitFactory.getAppRetrofit()
        // Any exception while building the quick-client API sends creation to the plain app
        // Retrofit, not only a failed lookup.
        runCatching {
            val quickApi = RetrofitFactory.getQuickRetrofit()
            quickApi.create(appApi, ClientApi::class.java)
        }.getOrElse {
            appApi.create(ClientApi::class.java)
        }
    }
    private fun getClientApi() = apiLazy.value

    fun update(request: CallbackRequest): LiveData<Resource<CallbackRequest, Any>> {
        return load(request) {
            with(getClientApi()) {
                val map = mapOf(
                        "liveRoomNo" to request.liveRoomNo.toString(),
                        "type" to request.type,
                        "ts" to System.currentTimeMillis(),
                        "reason" to 0,
                        "supplierType" to request.supplierType
                )
                callback(map)
            }
        }
    }
}
