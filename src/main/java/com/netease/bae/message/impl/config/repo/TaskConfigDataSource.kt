/*
 * Loads the task config list through the mediator on the given coroutine scope. Each loadSettings
 * call switches the mediator to a fresh request that sends an empty parameter map.
 */
package com.netease.bae.message.impl.config.repo

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.config.meta.TaskConfig
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class TaskConfigDataSource(scope: CoroutineScope) :
    MediatorDataSource<Resource<Int, List<TaskConfig>>>(scope) {

    /**
     * Built once, on the first getApi call; if the quick Retrofit creation throws, the service is
     * created directly from the app Retrofit.
     */
    private val apiLazy = lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, TaskConfigApi::class.java)
        }.getOrElse { retrofit.create(TaskConfigApi::class.java) }
    }

    private fun getApi() = apiLazy.value

    fun loadSettings() {
        switchRequest {
            simpleLiveData(0) { loadData(it) { getApi().getSetting(mapOf()) } }
        }
    }
}
