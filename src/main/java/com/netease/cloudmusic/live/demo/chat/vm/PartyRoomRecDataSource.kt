/*
 * Fetches recommended party rooms through a lazily built Retrofit API; loadPartyRooms passes the
 * call to loadData with a throwaway Any parameter.
 */
package com.netease.cloudmusic.live.demo.chat.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.AbsDataSourceV2
import com.netease.cloudmusic.live.demo.family.meta.PartyRoom
import unnamed.CoroutineContextHolder

class PartyRoomRecDataSource constructor(scope: CoroutineContextHolder) : AbsDataSourceV2<Any, PartyRoom>(scope) {

    private val recommendApi: RecommendApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // If building through the quick Retrofit throws, the plain app Retrofit creates the API
        // instead.
        kotlin.runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, RecommendApi::class.java)
        }.getOrElse { retrofit.create(RecommendApi::class.java) }
    }

    fun loadPartyRooms() = loadData(Any()) {
        recommendApi.partyRoomRec()
    }

}
