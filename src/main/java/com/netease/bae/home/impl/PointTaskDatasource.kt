/*
 * Decides whether point tasks should be refreshed by comparing a stored timestamp with today's
 * window reported by the server clock. pointTaskRefresh reads the stored time, fetches the
 * server's current time and today's bounds, and emits true unless the stored time lies in that
 * window. It then saves the current server time for the next call.
 */
package com.netease.bae.home.impl

import com.netease.appcommon.systemtime.SystemTimeDataSource
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.RefreshTimePreferences
import unnamed.Resource

class PointTaskDatasource(scope: CoroutineScope) : MediatorDataSource<Resource<Any, Boolean>>(scope) {

    private val pointTaskStore by lazy {
        RefreshTimePreferences()
    }

    private val systemTimeSource by lazy {
        SystemTimeDataSource(scope)
    }

    fun pointTaskRefresh() = switchRequest {
        simpleLiveData("") {
            loadData("") {
                val loginTime = pointTaskStore.getRefreshTime()
                val result = systemTimeSource.fetchSystemTime()
                val currentTime: Long
                val endTime: Long
                val startTime: Long
                // If the fetch fails, all three values become 0. The window is then 0..0, so any
                // nonzero stored time counts as outside it and a refresh is reported.
                if (result.isSuccess) {
                    currentTime = result.data?.currentTime ?: 0L
                    endTime = result.data?.todayEndTime ?: 0L
                    startTime = result.data?.todayStartTime ?: 0L
                } else {
                    currentTime = 0L
                    endTime = 0L
                    startTime = 0L
                }
                // refresh unless the last stored time lies within today
                val refresh = !(loginTime != 0L && loginTime in startTime..endTime)
                // The time is saved even after a failed fetch, where it writes 0, so the next call
                // also reports a refresh.
                pointTaskStore.setRefreshTime(currentTime)
                ApiResult.success(refresh)
            }
        }
    }
}
