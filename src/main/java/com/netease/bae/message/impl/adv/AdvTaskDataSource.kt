/*
 * Exposes the task-detail request as LiveData of Resource, on a MediatorDataSource tied to the
 * caller's coroutine scope. The service is built lazily on first request, and every call is routed
 * through switchRequest and loadData.
 */
package com.netease.bae.message.impl.adv

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class AdvTaskDataSource(scope: CoroutineScope) : MediatorDataSource<Resource<Unit, AdvTaskMeta>>(scope) {

    // Falls back to the plain app Retrofit when the factory cannot create the service
    private val api by lazy {
        // Obtained before runCatching so the fallback branch reuses the same Retrofit instance.
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(
                appRetrofit,
                AdvTaskCheckApi::class.java
            )
        }.getOrElse {
            appRetrofit.create(AdvTaskCheckApi::class.java)
        }
    }

    fun requestAdvTask(scene: String): LiveData<Resource<Unit, AdvTaskMeta>> {
        // The data source's switchRequest wraps each request, keyed by Unit.
        return switchRequest {
            simpleLiveData(Unit) {
                loadData(Unit) {
                    // Each call sends the scene passed to that call.
                    api.checkAdvTask(scene)
                }
            }
        }
    }
}
