/*
 * Deletes a whole feed item by id through DetailApi and exposes the outcome as LiveData keyed by
 * that id, using the MediatorDataSource request helpers. Unlike comment deletion, it posts no
 * event after a successful call.
 */
package com.netease.bae.feed.impl.detail.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class FeedDeleteDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<String, Any>>(scope) {

    /**
     * Built on first access, so no service is created until deleteFeed first runs.
     */
    private val detailApi: DetailApi by lazy {
        val retrofit = RetrofitFactory.getRetrofit()
        // Fall back to a plain Retrofit service when the api creator fails
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, DetailApi::class.java) }
            .getOrElse { retrofit.create(DetailApi::class.java) }
    }

    fun deleteFeed(id: String): LiveData<Resource<String, Any>> {
        return switchRequest {
            simpleLiveData(id) {
                loadData(id) {
                    detailApi.delete(mapOf("id" to id))
                }
            }
        }
    }
}
