/*
 * Sends a request that adds one user to the blacklist and returns its progress as LiveData of
 * Resource keyed by that user id. addBlack wraps the api call in loadData inside simpleLiveData
 * and passes the result to switchRequest, and api is built only on first use.
 */
package com.netease.bae.user.profilecommon

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

@StabilityInferred(parameters = 0)
class AddBlacklistDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<String, Any?>>(scope) {


    fun addBlack(userId: String): LiveData<Resource<String, Any?>> {
        return switchRequest {
            simpleLiveData(userId) {
                loadData(userId) {
                    api.addBlackList(userId)
                }
            }
        }
    }


    // Falls back to a plain Retrofit proxy when the service creator fails
    private val api by lazy {
        // The same app Retrofit instance goes to both the quick creator and the plain fallback, so
        // either proxy is bound to that one instance.
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, UserApi::class.java)
        }.getOrElse { retrofit.create(UserApi::class.java) }
    }
}
