/*
 * Keeps an in-memory list of Dressup entries loaded from dressupConfigList for type 3 and answers
 * lookups by id against it. Loading starts on construction when the session is logged in, and
 * again through check or fetchAllBubble. Each successful load replaces the whole list, and each
 * failure sets lastRequestFail.
 */
package com.netease.bae.user.dress

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.dress.IDressManager
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.lazyDataSource
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher

class DressManagerImpl : IDressManager {

    private var lastRequestFail: Boolean = false

    private val dressups = mutableListOf<Dressup>()

    private val source by lazyDataSource(GlobalCoroutineScope.instance) { type: Int ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to the plain Retrofit instance if the wrapped service can't be created.
        runCatching {
            RetrofitFactory.getQuickRetrofit()
                .create(retrofit, DressApi::class.java)
        }.getOrElse {
            retrofit.create(DressApi::class.java)
        }.dressupConfigList(type)
    }

    init {
        if (Session.instance.isLoggedIn()) {
            fetchAllBubble()
        }
    }

    override fun check() {
        if (!lastRequestFail) {
            fetchAllBubble()
        }
    }

    override fun fetchAllBubble() {
        GlobalCoroutineScope.instance.launch(IoDispatcher.main()) {
            source.load(3).observeForeverDefault(true, false, onError = {
                it?.error?.printStackTrace()
                lastRequestFail = true
            }, onData = { _, data ->
                dressups.clear()
                dressups.addAll(data)
                lastRequestFail = false
            })
        }
    }

    override fun getBubbleById(configId: Long): Dressup? {
        // Returns the first entry whose id equals configId, or null when none matches, which
        // includes the time before any load has finished; entries with a null id never match.
        return dressups.find {
            it.id == configId
        }
    }
}
