/*
 * Fetches the match guide and exposes it as LiveData, using the same lazy MatchApi construction
 * and the same switchRequest, simpleLiveData and loadData chain as CancelDataSource.
 */
package com.netease.bae.home.impl.match.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.home.impl.match.meta.MatchGuide
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

internal class GuideDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<String, MatchGuide>>(scope) {
    // Falls back to the plain Retrofit instance if the quick factory fails
    private val api: MatchApi by lazy {
        // Being lazy, this block runs once, on the first getGuide call, and the chosen service is
        // reused after that.
        val retrofit = RetrofitFactory.getAppRetrofit()
        kotlin.runCatching { with(RetrofitFactory) { retrofit.createService(MatchApi::class.java) } }
            .getOrElse {
                retrofit.create(MatchApi::class.java)
            }
    }

    fun getGuide(uid: String): LiveData<Resource<String, MatchGuide>> = switchRequest {
        simpleLiveData(uid) {
            loadData(uid) {
                // The uid goes only to simpleLiveData and loadData, and the guide POST itself
                // carries an empty form map.
                api.getGuide(emptyMap())
            }
        }
    }
}
