/*
 * Calls the MatchApi matchPreCheck endpoint for a StreamState and returns the MatchPreCheckInfo
 * result as LiveData of Resource tied to that StreamState. Before the call, flag and count are
 * folded into one source parameter. The MatchApi is built once, on the first fetchApi call.
 */
package com.netease.bae.home.impl.match.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.meta.MatchPreCheckInfo
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.StreamState

class MatchCheckDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<StreamState, MatchPreCheckInfo>>(scope) {

    /**
     * Default lazy is synchronized, so one MatchApi is created per instance even under concurrent
     * first use.
     */
    private val matchApi: MatchApi by lazy(MatchApiInitializer)

    private object MatchApiInitializer : () -> MatchApi{
        override fun invoke(): MatchApi {
            val appRetrofit = RetrofitFactory.getAppRetrofit()
            // If the createService extension throws, runCatching swallows it and falls back to
            // Retrofit.create.
            return runCatching {
                with(RetrofitFactory) { appRetrofit.createService(MatchApi::class.java) }
            }.getOrElse {
                // Falls back to the plain app Retrofit if the quick factory fails
                appRetrofit.create(MatchApi::class.java)
            }
        }

    }

    fun check(request: StreamState): LiveData<Resource<StreamState, MatchPreCheckInfo>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    // This reduces to 1 when flag is set and to count otherwise, because count ==
                    // 1 already yields 1. For example, flag=false with count=3 gives 3, flag=true
                    // with count=3 gives 1, and flag=false with count=1 gives 1.
                    val source = if(!request.flag && request.count != 1)request.count else 1
                    // Only type and the computed source are sent; flag and count themselves are
                    // not.
                    fetchApi().matchPreCheck(mapOf("type" to request.type, "source" to source))
                }
            }
        }
    }

    private fun fetchApi(): MatchApi {
        return matchApi
    }

}
