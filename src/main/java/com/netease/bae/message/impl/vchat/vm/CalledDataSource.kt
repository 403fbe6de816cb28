/*
 * Fetches the current user's incoming-call state from the server and exposes it as a LiveData of
 * Resource keyed by a String request. The VChatApi service is built lazily on first use, and each
 * loadCallee call passes through switchRequest and loadData.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.vchat.meta.CalleeInfo
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class CalledDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<String, CalleeInfo?>>(scope) {

    // Falls back to the plain app Retrofit service if the quick one cannot be created
    private val api: VChatApi by lazy {
        // The app Retrofit is fetched first because both the quick factory and the fallback path
        // use it.
        val originalRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(originalRetrofit, VChatApi::class.java)
        }.getOrElse { originalRetrofit.create(VChatApi::class.java) }
    }

    fun loadCallee(request: String = ""): LiveData<Resource<String, CalleeInfo?>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    // The request string only keys the resource; the server call itself always
                    // sends an empty parameter map.
                    api.beingCalled(emptyMap())
                }
            }
        }
    }
}
