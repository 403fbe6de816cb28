/*
 * Calls the MatchApi heartbeat endpoint for a MatchInfo and returns the result as LiveData of
 * Resource tied to that same MatchInfo. The MatchApi is built on the first fetchApi call and then
 * reused by every later call on this instance.
 */
package com.netease.bae.home.impl.match.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.meta.HeartBeatInfo
import com.netease.bae.home.impl.match.meta.MatchInfo
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class HeartbeatDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<MatchInfo, HeartBeatInfo>>(scope) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
     * MatchApi for this data source.
     */
    private val matchApi: MatchApi by lazy(MatchApiInitializer)

    /**
     * Tries the RetrofitFactory createService extension first. Any exception it throws is caught
     * by runCatching, and the plain Retrofit.create path is used instead.
     */
    private object MatchApiInitializer : () -> MatchApi{
        override fun invoke(): MatchApi {
            val appRetrofit = RetrofitFactory.getAppRetrofit()
            return runCatching {
                with(RetrofitFactory) { appRetrofit.createService(MatchApi::class.java) }
            }.getOrElse {
                // Falls back to the plain app Retrofit if the quick factory fails
                appRetrofit.create(MatchApi::class.java)
            }
        }

    }

    fun heartbeat(request: MatchInfo): LiveData<Resource<MatchInfo, HeartBeatInfo>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    // Only matchId and type reach the server. The whole MatchInfo is passed solely
                    // to simpleLiveData and loadData.
                    fetchApi().heartbeat(mapOf("matchId" to request.matchId, "type" to request.type))
                }
            }
        }
    }

    private fun fetchApi(): MatchApi {
        return matchApi
    }

}
