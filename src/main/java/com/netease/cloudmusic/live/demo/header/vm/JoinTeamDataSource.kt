/*
 * Sends a request to join a family or team and publishes the outcome through the inherited
 * mediator as a Resource of the request and a CodeMeta. The API proxy is built lazily on first
 * use. Each joinTeam call wraps one request in simpleLiveData and passes it to switchRequest.
 */
package com.netease.cloudmusic.live.demo.header.vm

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class JoinTeamDataSource(scope: CoroutineScope) : MediatorDataSource<Resource<JoinRequest, CodeMeta>>(scope) {

    // Falls back to a plain Retrofit proxy when the factory cannot create the API
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, JoinTeamApi::class.java) }.getOrElse { retrofit.create(JoinTeamApi::class.java) }
    }

    fun joinTeam(request: JoinRequest) {
        // The request body has exactly two entries: familyId and joinType, both taken from the
        // given JoinRequest.
        switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    api.joinTeam(
                        mapOf(
                            "familyId" to request.familyId,
                            "joinType" to request.joinType,
                        )
                    )
                }
            }
        }
    }

}
