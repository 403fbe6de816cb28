/*
 * Asks the server whether a relation exists between the signed-in user and a target user, and
 * reduces the answer to a ChatRelationResponse flag. chatRelation returns Unit, unlike the other
 * data sources here, so no LiveData goes back to its caller. Inside a liveData builder on the IO
 * dispatcher it first emits loading, then runs the request through loadData, then emits a rebuilt
 * Resource, and any throwable becomes an error Resource instead.
 */
package com.netease.bae.user.profilecommon

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.liveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.ChatRelationResponse
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import unnamed.CoroutineContextHolder
import unnamed.IoDispatcher
import unnamed.Resource
import unnamed.pairOf

@StabilityInferred(parameters = 0)
class ChatRelationDatasource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<String, ChatRelationResponse?>>(scope) {

    fun chatRelation(targetUserId: String) {
        switchRequest {
            liveData(IoDispatcher.dispatcher()) {
                emit(Resource.loading(targetUserId))
                try {
                    val resource = loadData(targetUserId) {
                        // Both ids are parsed with toLong, so a non-numeric targetUserId or
                        // session userId throws NumberFormatException before any request is sent,
                        // and the catch below reports it. The emitted flag is true when data came
                        // back and false when data is null.
                        api.checkRelation(
                            mapOf(
                                ("targetUserId" pairOf targetUserId.toLong()),
                                ("userId" pairOf Session.instance.userId.toLong())
                            )
                        )
                    }
                    // Only whether the request returned data is passed on
                    emit(Resource(resource.status, resource.param2, ChatRelationResponse(resource.data != null),
                        resource.error, resource.code, resource.msg))
                } catch (t: Throwable) {
                    t.printStackTrace()
                    // The error keeps targetUserId as its key, matching the loading emission
                    // above.
                    emit(Resource.error(targetUserId, null, t))
                }
            }
        }
    }

    // Falls back to a plain Retrofit proxy when the service creator fails
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, UserApi::class.java)
        }.getOrElse { retrofit.create(UserApi::class.java) }
    }
}
