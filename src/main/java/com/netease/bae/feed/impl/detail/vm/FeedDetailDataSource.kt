/*
 * Loads a single feed item's detail by id through DetailApi and delivers it as LiveData of a
 * Resource keyed by the id and holding a FeedInfoResult. getDetail builds the request map and
 * hands the call to loadData inside simpleLiveData, all wrapped by switchRequest from
 * MediatorDataSource.
 */
package com.netease.bae.feed.impl.detail.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.feed.impl.meta.FeedInfoResult
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class FeedDetailDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<String, FeedInfoResult>>(scope) {

    private val detailApi: DetailApi by lazy {
        val retrofit = RetrofitFactory.getRetrofit()
        // Fall back to a plain Retrofit service when the api creator fails
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, DetailApi::class.java) }
            .getOrElse { retrofit.create(DetailApi::class.java) }
    }

    fun getDetail(id: String): LiveData<Resource<String, FeedInfoResult>> {
        return switchRequest {
            simpleLiveData(id) {
                loadData(id) {
                    // The id is sent as the only map entry, under the key "id".
                    detailApi.getDetail(mapOf("id" to id))
                }
            }
        }
    }
}
