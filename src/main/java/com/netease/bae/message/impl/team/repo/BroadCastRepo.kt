/*
 * Loads a group's broadcast through ParamDataSource, keyed by group id, using a TeamDetailApi
 * proxy created once on first use.
 */
package com.netease.bae.message.impl.team.repo

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.ParamDataSource

import kotlinx.coroutines.CoroutineScope

class BroadCastRepo(scope: CoroutineScope) : ParamDataSource<String, BroadCastInfo>(scope) {

    /**
     * Created only on first access; any exception from the quick creator, not just a specific one,
     * selects the plain proxy.
     */
    private val apiLazy = lazy<TeamDetailApi> {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // fall back to a plain Retrofit proxy when the service creator fails
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, TeamDetailApi::class.java)
        }.getOrElse {
            retrofit.create(TeamDetailApi::class.java)
        }
    }

    fun loadBroadCastInfo(groupId: String) {
        // groupId is both the data source parameter and the posted form field.
        load(groupId) {
            apiLazy.value.getBroadCast(groupId)
        }
    }
}
