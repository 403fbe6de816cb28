/*
 * Requests the current user's relation counts through UserApi and feeds them into a
 * MediatorDataSource of Resource<String, RelationResponse>, using a UserApi that is built lazily
 * with the same quick-or-plain retrofit choice.
 */
package com.netease.bae.user.profilecommon

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class UserRelationDatasource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<String, RelationResponse>>(scope) {
    /**
     * Returns Unit, so the LiveData built by switchRequest is not handed back to the caller.
     */
    fun userRelation() {
        switchRequest {
            // The request takes no parameters, so the key is the fixed empty string.
            simpleLiveData("") {
                loadData("") {
                    api.relationCount()
                }
            }
        }
    }

    private val api by lazy (AppApiProvider)

    // Prefers the quick retrofit factory and falls back to the plain app retrofit on failure.
    private object AppApiProvider : () -> UserApi {

        override fun invoke(): UserApi {
            // Obtained before runCatching, so a failure here propagates.
            val retrofit = RetrofitFactory.getAppRetrofit()
            return runCatching {
                RetrofitFactory.getQuickRetrofit().create(retrofit, UserApi::class.java)
            }.getOrElse {
                retrofit.create(UserApi::class.java)
            }
        }
    }
}
