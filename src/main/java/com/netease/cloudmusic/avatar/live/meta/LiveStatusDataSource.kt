/*
 * Fetches a user's live room status through LiveApi and exposes it as LiveData of a Resource keyed
 * by the request. get returns a factory lambda, so nothing is loaded until the caller invokes it,
 * and each invocation runs simpleLiveData again.
 */
package com.netease.cloudmusic.avatar.live.meta

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.IRetrofitService
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.ServiceLocator

class LiveStatusDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<LiveStatusRequest, LiveStatus>>(scope) {

    /**
     * Built on first use from the Retrofit instance registered under "look", so the service lookup
     * waits until a request actually runs.
     */
    private val api by lazy {
        ServiceLocator.instance.getService(IRetrofitService::class.java).get("look")
            .create(LiveApi::class.java)
    }

    /**
     * 获取用户的直播间信息
     */
    fun get(request: LiveStatusRequest): () -> LiveData<Resource<LiveStatusRequest, LiveStatus>> = {
        simpleLiveData(request) {
            loadData(request) {
                // userId is sent as the request's string and sourceCode as an Int, both as form
                // fields.
                api.get(
                    mapOf(
                        "userId" to request.userId,
                        "sourceCode" to request.sourceCode
                    )
                )
            }
        }
    }

}
