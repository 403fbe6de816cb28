/*
 * Exposes TV wall loading as LiveData. getTvWall passes a timestamp through switchRequest and
 * simpleLiveData into loadData. loadData calls TvWallApi, which is built lazily by ApiFactory, and
 * the results come back as Resource values keyed by that timestamp.
 */
package com.netease.cloudmusic.live.demo.liveroom.tvwall

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.live.demo.liveroom.meta.TvWallData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class TvWallDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<Long, TvWallData>>(scope) {

    /**
     * The API is built on first use, and the same instance is reused after that.
     */
    private val api by lazy(ApiFactory)

    private object ApiFactory : () -> TvWallApi {
        override fun invoke(): TvWallApi {
            val appRetrofit = RetrofitFactory.getAppRetrofit()
            // The quick Retrofit is tried first, and any throwable falls back to a plain create on
            // the app Retrofit.
            return try {
                val cloudMusicRetrofit = RetrofitFactory.getQuickRetrofit()
                cloudMusicRetrofit.create(appRetrofit, TvWallApi::class.java)
            } catch (e: Throwable) {
                appRetrofit.create(TvWallApi::class.java)
            }
        }
    }

    fun getTvWall(timestamp: Long): LiveData<Resource<Long, TvWallData>> {
        return switchRequest {
            simpleLiveData(timestamp) {
                loadData(timestamp) {
                    // A null parameter is sent as timestamp 0.
                    api.getTvWall(mapOf("timestamp" to (it ?: 0L)))
                }
            }
        }
    }
}
