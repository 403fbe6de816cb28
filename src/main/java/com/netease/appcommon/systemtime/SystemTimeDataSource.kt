/*
 * Supplies the system time through a lazily built SystemTimeService. fetchSystemTime suspends on
 * the service call and returns its ApiResult unchanged.
 */
package com.netease.appcommon.systemtime

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.Resource

class SystemTimeDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<Any, SystemTime>>(scope) {

    private val service by lazy(SystemTimeServiceFactory)

    suspend fun fetchSystemTime(): ApiResult<SystemTime> {
        return service.systemTime()
    }

    /**
     * Tries the quick Retrofit around the app Retrofit first, and falls back to plain app Retrofit
     * creation if that throws.
     */
    private object SystemTimeServiceFactory : () -> SystemTimeService {
        override fun invoke(): SystemTimeService {
            val retrofit = RetrofitFactory.getAppRetrofit()
            val service = kotlin.runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, SystemTimeService::class.java)
            }.getOrElse { retrofit.create(SystemTimeService::class.java) }
            return service
        }
    }
}
