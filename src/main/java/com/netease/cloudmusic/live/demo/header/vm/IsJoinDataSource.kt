/*
 * Loads a room's join status through JoinTeamApi.isJoin and publishes it as a Resource in the
 * mediator's live data. Each isJoinTeam call goes through switchRequest, keyed by the room number.
 */
package com.netease.cloudmusic.live.demo.header.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class IsJoinDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<String, IsJoinResponse>>(scope) {

    // Falls back to the plain Retrofit instance when the other factory fails
    private val api by lazy {
        // Runs on first access to api, inside a request, not when the data source is constructed.
        val baseApi = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(baseApi, JoinTeamApi::class.java)
        }.getOrElse {
            baseApi.create(JoinTeamApi::class.java)
        }
    }


    fun isJoinTeam(liveRoomNo: String) {
        switchRequest {
            simpleLiveData(liveRoomNo) {
                loadData(liveRoomNo) {
                    api.isJoin(liveRoomNo)
                }
            }
        }
    }
}
