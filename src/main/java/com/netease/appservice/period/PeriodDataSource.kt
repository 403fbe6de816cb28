/*
 * Wraps the region lookup in the base data source, so callers get the result as LiveData on the
 * global coroutine scope.
 */
package com.netease.appservice.period

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import unnamed.GlobalCoroutineScope
import unnamed.Resource

class PeriodDataSource : BaseDataSource<Long, IpRegion>(GlobalCoroutineScope.instance) {

    // Prefers the quick retrofit and falls back to the default one when creating the api fails.
    private val api by lazy {
        val sDefault = RetrofitFactory.getAppRetrofit()
        sDefault.let {
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(it, PeriodApi::class.java)
            }.getOrElse { sDefault.create(PeriodApi::class.java) }
        }
    }

    /**
     * Sends no form fields and uses the fixed serial number 0 and tag, so every call issues the
     * same query.
     */
    fun queryLiveData(): LiveData<Resource<Long, IpRegion>> = loadLiveData(serialNumber = 0L, tag = "PeriodDataSource#query") {
        api.query(emptyMap())
    }
}
