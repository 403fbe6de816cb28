/*
 * Calls the MatchApi getInfo endpoint and returns MatchWaitInfo as LiveData of Resource tied to
 * the caller's StreamState. The StreamState supplies no request parameters. It is only handed to
 * simpleLiveData and loadData. The MatchApi is created on the first fetchApi call and reused
 * afterwards.
 */
package com.netease.bae.home.impl.match.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.meta.MatchWaitInfo
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.StreamState

class MatchInfoDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<StreamState, MatchWaitInfo>>(scope) {

    /**
     * Synchronized lazy: one MatchApi per instance, built on first access.
     */
    private val matchApi: MatchApi by lazy(MatchApiInitializer)

    private object MatchApiInitializer : () -> MatchApi{
        override fun invoke(): MatchApi {
            val appRetrofit = RetrofitFactory.getAppRetrofit()
            // Any exception from createService is caught here, and plain Retrofit.create is used
            // instead.
            return runCatching {
                with(RetrofitFactory) { appRetrofit.createService(MatchApi::class.java) }
            }.getOrElse {
                // Falls back to the plain app Retrofit if the quick factory fails
                appRetrofit.create(MatchApi::class.java)
            }
        }

    }

    fun get(request: StreamState): LiveData<Resource<StreamState, MatchWaitInfo>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    // The empty map makes every call identical regardless of the StreamState's
                    // values.
                    fetchApi().getInfo(mapOf())
                }
            }
        }
    }

    private fun fetchApi(): MatchApi {
        return matchApi
    }

}
