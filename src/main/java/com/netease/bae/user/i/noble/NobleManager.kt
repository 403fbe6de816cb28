/*
 * Caches the noble resources fetched for privilege type 1 and answers lookups by level from that
 * cache. Tracks whether the entry notice was already seen today through a timestamp in shared
 * preferences. getNobleResource returns null until fetchNobleResources has delivered data, and
 * each delivered result replaces the whole list.
 */
package com.netease.bae.user.i.noble

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.utils.TimeUtils
import unnamed.GlobalCoroutineScope
import unnamed.Logger3
import unnamed.PreferenceProvider

class NobleManager: INobleManger {
    companion object {
        private const val Last_Show_Noble_Time = "lastShowNobleTime"
    }

    private val nobleResources: MutableList<NobleResource> = mutableListOf()

    /**
     * The load key becomes the privilegeType query. The quick Retrofit is tried first, and if
     * creating the service throws, the app Retrofit is used.
     */
    private val source by DataSourceFactory.lazyDataSource<Int, List<NobleResource>>(GlobalCoroutineScope.instance) {
        RetrofitFactory.getAppRetrofit().let { normalRetrofit ->
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(normalRetrofit, NobleAPI::class.java)
            }.getOrElse {
                normalRetrofit.create(NobleAPI::class.java)
            }.nobleResources(it)
        }
    }

    override fun entryRead() {
        PreferenceProvider.instance.getSharedPreferences("").edit()
            .putLong(Last_Show_Noble_Time, System.currentTimeMillis())
            .apply()
    }

    override fun fetchNobleResources() {
        source.load(1).observeForeverDefault(true, false, onError = {
            Logger3.e("NobleManager", it?.error?.stackTraceToString().toString())
        }, onData = { _, value ->
            nobleResources.clear()
            nobleResources.addAll(value)
        })
    }

    /**
     * The default of 0 means the entry was never read, so this returns true. After entryRead it
     * returns false until the day changes.
     */
    override fun showEntryNotice(): Boolean {
        val lastTime = PreferenceProvider.instance.getSharedPreferences("").getLong(Last_Show_Noble_Time, 0L)
        val isShowToday = TimeUtils.isSameDay(lastTime, System.currentTimeMillis())
        return !isShowToday
    }

    /**
     * Returns the first resource whose level matches, or null when none match.
     */
    override fun getNobleResource(level: Int): NobleResource? = nobleResources.find { it.level == level }
}
