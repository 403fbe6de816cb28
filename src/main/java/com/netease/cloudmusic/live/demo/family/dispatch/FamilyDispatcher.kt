/*
 * Decides whether a family quick-reach entry may be shown and reports the answer to the canShow
 * callback. refresh turns a request into a map and loads it through a lazily created data source
 * that calls reachGet. The init block reads that source, so it is built during construction. It
 * observes results forever and passes either the result or null to the callback.
 */
package com.netease.cloudmusic.live.demo.family.dispatch

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import com.netease.cloudmusic.live.demo.family.FamilyApiService
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReachRequest
import unnamed.CoroutineContextHolder

class FamilyDispatcher(
    private val scope: CoroutineContextHolder,
    private val canShow: (FamilyQuickReach?) -> Unit,
) {

    private val service: FamilyApiService by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, FamilyApiService::class.java)
        }.getOrElse { retrofit.create(FamilyApiService::class.java) }
    }

    /**
     * Each load passes its map straight to service.reachGet.
     */
    val source: DataSourceResult<Map<String, Any>, FamilyQuickReach> by DataSourceFactory.lazyDataSource(scope) {
        service.reachGet(it)
    }

    init {
        // When a load fails, the callback receives null, the same as when a result lacks its
        // required field.
        source.liveData.observeForeverDefault(true, onError = {
            canShow(null)
        }) { params, result ->
            // Type 1 needs family details; every other type needs unread notifications.
            val canShow = when (result.type()) {
                // For example, a result of type 1 with familyDetail null gives false, and the
                // callback receives null.
                1 -> result.familyDetail != null
                else -> result.familyNotifyUnreadDto != null
            }
            canShow(if (canShow) result else null)
        }
    }

    fun refresh(request: FamilyQuickReachRequest) {
        // Each call starts a new load, and its outcome reaches the callback only through the
        // observer set up in init.
        source.load(request.toMap())
    }
}
