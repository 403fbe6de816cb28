/*
 * Loads a team's online data keyed by team id, handing the request to the inherited load so the
 * ParamDataSource base runs it in the given coroutine scope.
 */
package com.netease.bae.message.impl.team.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.ParamDataSource
import unnamed.CoroutineContextHolder

class TeamOnlineDataSource(
    scope: CoroutineContextHolder
) :
    ParamDataSource<Long, TeamOnlineData>(scope) {

    /**
     * Built on first use. It first asks the quick Retrofit factory to create the API on top of the
     * app Retrofit, and falls back to a plain create on that same Retrofit if that throws.
     */
    private val api: TeamOnlineApi by lazy {
        RetrofitFactory.getAppRetrofit().let { retrofit ->
            runCatching {
                RetrofitFactory.getQuickRetrofit()
                    .create(retrofit, TeamOnlineApi::class.java)
            }.getOrElse { retrofit.create(TeamOnlineApi::class.java) }
        }

    }

    fun getTeamOnlineList(
        teamId: Long
    ) = load(teamId) {
        api.getTeamOnlineList(teamId)
    }
}
