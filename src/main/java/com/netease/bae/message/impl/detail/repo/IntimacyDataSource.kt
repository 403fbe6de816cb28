/*
 * Fetches intimacy data for a target user through a lazily built Retrofit API and feeds it into
 * the mediator data source as a Resource, passing the user id through switchRequest and
 * simpleLiveData down to the API call.
 */
package com.netease.bae.message.impl.detail.repo

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class IntimacyDataSource(scope: CoroutineContextHolder) :
        MediatorDataSource<Resource<String, IntimacyData>>(scope) {

    private val api: IntimacyGetApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // If the quick Retrofit factory throws while creating the API, the app Retrofit instance
        // creates it directly instead.
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, IntimacyGetApi::class.java)
        }.getOrElse {
            retrofit.create(IntimacyGetApi::class.java)
        }
    }

    fun requestIntimacy(targetUserId: String) {
        switchRequest {
            simpleLiveData(targetUserId) {
                loadData(targetUserId) {
                    api.getIntimacyData(targetUserId)
                }
            }
        }
    }
}
