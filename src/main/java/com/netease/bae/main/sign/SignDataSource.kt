/*
 * Fetches the home alert priority result for an order value and exposes it as observable resource
 * state. The API proxy is created lazily on first use and reused by every later request.
 */
package com.netease.bae.main.sign

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class SignDataSource(scope: CoroutineScope) : MediatorDataSource<Resource<Int, RNDialogResult>>(scope) {

    private val apiLazy = lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to a plain Retrofit proxy when the service creator fails
        runCatching { with(RetrofitFactory) { retrofit.createService(SignApi::class.java) } }
            .getOrElse { retrofit.create(SignApi::class.java) }
    }

    private val signApi: SignApi
        get() = apiLazy.value

    fun get(order: Int) = switchRequest {
        simpleLiveData(order) {
            loadData(order) {
                // A null key is sent as order -1, the same value SignInTask passes when no
                // same-day order is stored.
                signApi.get(mapOf("order" to (it ?: -1)))
            }
        }
    }
}
