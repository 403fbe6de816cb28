/*
 * Loads a room's notice through NoticeApi and builds the Retrofit service only on first use.
 */
package com.netease.cloudmusic.live.demo.room.roomBillboard

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.BaseDataSource
import unnamed.CoroutineContextHolder

class NoticeDataSource(scope: CoroutineContextHolder) : BaseDataSource<Long, Notice>(scope) {
    private val apiLazy = lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        // Tries the quick Retrofit factory first, and if creating the service throws, falls back
        // to the plain app Retrofit instance.
        runCatching { RetrofitFactory.getQuickRetrofit().create(appRetrofit, NoticeApi::class.java) }
            .getOrElse { appRetrofit.create(NoticeApi::class.java) }
    }
    private val api get() = apiLazy.value

    fun getNotice(roomNo: Long) = load(roomNo) {
        api.getNotice(roomNo)
    }
}
