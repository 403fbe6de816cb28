/*
 * Loads MissionInfo from MissionApi into a mediator LiveData and exposes its newbie task list as a
 * listing. loadMissions starts a request through switchRequest. createListing's loader reads
 * whatever value the mediator last held, so the listing yields missions only after a successful
 * load.
 */
package com.netease.bae.user.task.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.task.meta.Mission
import com.netease.bae.user.task.meta.MissionInfo
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.limitOffsetData
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.Resource

class MissionDataSource(
    scope: CoroutineContextHolder
) : MediatorDataSource<Resource<String, MissionInfo>>(scope) {
    /**
     * Tries the quick Retrofit first; if building it throws, runCatching falls back to a plain
     * create on the app Retrofit.
     */
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            val quickRetrofit = RetrofitFactory.getQuickRetrofit()
            quickRetrofit.create(retrofit, MissionApi::class.java)
        }.getOrElse {
            retrofit.create(MissionApi::class.java)
        }
    }

    fun loadMissions(userId: String = "") =
        switchRequest {
            simpleLiveData(userId) {
                loadData(userId) {
                    // The request carries no form fields; userId goes only to simpleLiveData and
                    // loadData.
                    api.get(emptyMap())
                }
            }
        }

    fun createListing(): ListingMeta<Mission> {
        return limitOffsetData("", scope) { _, _ ->
            val dealResult = mediator.value
            // Both a successful result and a non-null newbie list are needed. A failed load, a
            // missing list, or no load yet (a null mediator value) all produce a failure.
            if (dealResult?.isSuccess == true && dealResult.data?.newbieTaskList != null) {
                ApiResult.success(dealResult.data?.newbieTaskList!!)
            } else {
                ApiResult.failure(CMNetworkIOException(RuntimeException()))
            }
        }
    }
}
