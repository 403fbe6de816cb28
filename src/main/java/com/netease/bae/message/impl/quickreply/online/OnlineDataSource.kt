/*
 * Requests the online status of a list of ids and exposes the reply as LiveData of a Resource that
 * pairs the requested list with the OnlineResponse. fetchOnlineList wraps each call in
 * switchRequest from the MediatorDataSource base, serializes the list to a JSON array string with
 * the shared Moshi instance, and passes that string to OnlineApi.online. The API object is built
 * lazily once and then reused.
 */
package com.netease.bae.message.impl.quickreply.online

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.NetworkRetrofitHolder
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class OnlineDataSource(scope: CoroutineScope) :
    MediatorDataSource<Resource<List<String>, OnlineResponse>>(scope) {

    // Built through the quick client; falls back to the plain app Retrofit if that fails
    private val onlineApi: OnlineApi by lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        // Any Throwable from getQuickRetrofit or from create triggers the fallback, but a failure
        // in getAppRetrofit above is not caught.
        try {
            val quickClient = RetrofitFactory.getQuickRetrofit()
            quickClient.create(appRetrofit, OnlineApi::class.java)
        } catch (t: Throwable) {
            appRetrofit.create(OnlineApi::class.java)
        }
    }

    fun fetchOnlineList(sessionArray: List<String>): LiveData<Resource<List<String>, OnlineResponse>> =
        switchRequest {
            simpleLiveData(sessionArray) {
                loadData(sessionArray) {
                    // The List<String> type lets the adapter write, for example, ["a","b"] as one
                    // JSON array string.
                    val type = Types.newParameterizedType(
                        List::class.java, String::class.java
                    )
                    val json = NetworkRetrofitHolder.provideMoshi()
                        .adapter<List<String>>(type).toJson(sessionArray)
                    onlineApi.online(json)
                }
            }
        }
}
