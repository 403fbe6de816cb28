/*
 * Sends a remove-from-blacklist request for one user id through UserApi and publishes the result
 * as a Resource via the MediatorDataSource base, which each removeBlacklist call feeds through
 * switchRequest.
 */
package com.netease.bae.user.profilecommon

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class RemoveBlacklistDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<String, Any>>(scope) {

    // Falls back to a plain Retrofit proxy when the factory cannot create the API.
    private val userApi by lazy {
        // Inside run, this is the app Retrofit, so the quick proxy and the fallback proxy are
        // built from the same instance, and nothing is built until first use.
        RetrofitFactory.getAppRetrofit().run {
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(this, UserApi::class.java)
            }.getOrElse { create(UserApi::class.java) }
        }
    }

    fun removeBlacklist(userId: String) {
        switchRequest {
            simpleLiveData(userId) {
                loadData(userId) { userApi.removeBlacklist(userId) }
            }
        }
    }
}
