/*
 * Requests a recharge check for a caller-supplied source and returns the result as LiveData
 * wrapped in a Resource. The Retrofit service is built lazily, so nothing network-related is
 * created until the first call needs `api`.
 */
package com.netease.bae.pay.impl.coin

import androidx.lifecycle.LiveData

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData

import unnamed.CoroutineContextHolder
import unnamed.Resource

class RechargeCheckDataSource(
    scope: CoroutineContextHolder
) : MediatorDataSource<Resource<String, RechargeCheckResponse>>(scope) {

    private val apiLazy: Lazy<RechargeApi> = lazy {
        val appService = RetrofitFactory.getAppRetrofit()
        // If creating the service through the quick Retrofit factory throws, runCatching falls
        // back to creating it directly on the app Retrofit instance.
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(appService, RechargeApi::class.java)
        }.getOrElse {
            appService.create(RechargeApi::class.java)
        }
    }

    private val api: RechargeApi
        get() = apiLazy.value

    fun checkRecharge(source: String): LiveData<Resource<String, RechargeCheckResponse>> {
        return switchRequest {
            simpleLiveData(source) {
                loadData(source) {
                    // Every request sends clientType "android" plus the given source as its
                    // parameter map.
                    api.check(mapOf(
                        "clientType" to "android",
                        "source" to source
                    ))
                }
            }
        }
    }
}
