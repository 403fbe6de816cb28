/*
 * Sends a nickname check request and publishes its result through the MediatorDataSource it
 * extends. The Retrofit service is created on first use. Each check runs inside switchRequest,
 * with the nickname passed both to simpleLiveData and to the service call.
 */
package com.netease.bae.user.page.vm

import unnamed.Resource
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope

internal class LoginSettingNameCheckDataSource(scope: CoroutineScope) :
    MediatorDataSource<Resource<String, Any>>(scope) {

    private val service by lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to a plain Retrofit proxy when the service creator fails
        runCatching{
            RetrofitFactory.getQuickRetrofit().create(appRetrofit, LoginSettingNameCheckService::class.java)
        }.getOrElse {
            appRetrofit.create(LoginSettingNameCheckService::class.java)
        }
    }

    /**
     * Runs on the CoroutineScope given to the constructor, and the result is read from the data
     * source.
     */
    fun check(nickname: String) {
        switchRequest {
            simpleLiveData(nickname) {
                loadData(nickname) {
                    service.check(nickname)
                }
            }
        }
    }
}
