/*
 * Fetches the invite guide pop-up data and exposes it as observable resource state through
 * MediatorDataSource's switchRequest. The API proxy is built once, on first access, and shared by
 * every later request from this instance.
 */
package com.netease.bae.main.sign

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.main.invite.InviteInfo
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class InviteDataSource(scope: CoroutineScope) : MediatorDataSource<Resource<String, InviteInfo>>(scope) {

    private val apiLazy = lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to a plain Retrofit proxy when the service creator fails
        runCatching { with(RetrofitFactory) { retrofit.createService(SignApi::class.java) } }
            .getOrElse { retrofit.create(SignApi::class.java) }
    }

    private val signApi: SignApi
        get() = apiLazy.value

    /**
     * The url is only the request key; getInvite is always sent with an empty field map.
     */
    fun get(url: String) = switchRequest {
        simpleLiveData(url) {
            loadData(url) {
                signApi.getInvite(mapOf())
            }
        }
    }
}
