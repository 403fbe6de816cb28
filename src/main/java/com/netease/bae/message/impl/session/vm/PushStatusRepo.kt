/*
 * Sends the push notice setting to the server: updateStatus passes a Boolean into a lazily made
 * data source, which calls PushStatusAPi.noticeUpdate through a service built on first use.
 */
package com.netease.bae.message.impl.session.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import kotlinx.coroutines.CoroutineScope

internal class PushStatusRepo(
    scope: CoroutineScope
) {

    private val apiLazy = lazy {
        RetrofitFactory.getAppRetrofit().let {
            // If the quick factory throws, a plain Retrofit proxy of PushStatusAPi is used
            // instead.
            runCatching { RetrofitFactory.getQuickRetrofit().create(it, PushStatusAPi::class.java) }
                .getOrElse { _ ->
                    it.create(PushStatusAPi::class.java)
                }
        }
    }

    private val api
        get() = apiLazy.value

    private val dataSource = DataSourceFactory.lazyDataSource(scope) { status: Boolean ->
        api.noticeUpdate(status)
    }

    /**
     * Returns whatever the data source's load gives for this status.
     */
    fun updateStatus(status: Boolean) = dataSource.load(status)
}
