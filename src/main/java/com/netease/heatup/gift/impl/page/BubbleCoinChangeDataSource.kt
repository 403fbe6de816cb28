/*
 * Loads bubble coin change data for a given type and exposes the result as LiveData of a Resource
 * keyed by that type. loadBubbleCoinChanges passes the type both to simpleLiveData and to
 * loadData, whose block calls the API. The API proxy is built lazily, so the Retrofit setup first
 * runs when a load calls it.
 */
package com.netease.heatup.gift.impl.page

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class BubbleCoinChangeDataSource(scope: CoroutineScope) : MediatorDataSource<Resource<Int, BubbleCoinChangeMeta>>(scope) {

    // Prefer the quick Retrofit factory and fall back to a plain Retrofit proxy if it fails.
    private val api: BubbleCoinChangeApi by lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        try {
            RetrofitFactory.getQuickRetrofit().create(appRetrofit, BubbleCoinChangeApi::class.java)
        } catch (e: Throwable) {
            appRetrofit.create(BubbleCoinChangeApi::class.java)
        }
    }

    fun loadBubbleCoinChanges(type: Int): LiveData<Resource<Int, BubbleCoinChangeMeta>> = switchRequest {
        simpleLiveData(type) {
            loadData(type) {
                api.getBubbleCoinInfo(type)
            }
        }
    }
}
