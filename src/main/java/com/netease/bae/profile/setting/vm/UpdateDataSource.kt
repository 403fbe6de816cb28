/*
 * Fetches update information through UpdateService and returns it as LiveData of Resource. The
 * service is built lazily and falls back to a plain Retrofit service. Each fetchUpdate call goes
 * through the MediatorDataSource's switchRequest, whose mediator UpdateViewModel observes.
 */
package com.netease.bae.profile.setting.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.setting.meta.UpdateInfo
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class UpdateDataSource(scope: CoroutineScope): MediatorDataSource<Resource<String, UpdateInfo>>(scope) {
    // Falls back to a plain Retrofit service when the service creator fails
    private val updateServiceLazy = lazy {
        val retrofit = RetrofitFactory.getRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, UpdateService::class.java)
        }.getOrElse { retrofit.create(UpdateService::class.java) }
    }
    private val updateService: UpdateService by updateServiceLazy

    fun fetchUpdate(): LiveData<Resource<String, UpdateInfo>> = switchRequest {
        simpleLiveData("") {
            loadData("") {
                // Sent with an empty parameter map, so every call makes the same request.
                updateService.getUpdate(emptyMap())
            }
        }
    }

}
