/*
 * Unfollows a user through UserApi and hands the caller a LiveData carrying the Resource result.
 * unFollow builds the request body as a map and runs it through loadData inside a simpleLiveData
 * keyed by the user id, and switchRequest returns that LiveData.
 */
package com.netease.bae.user.profilecommon

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class UnFollowUserDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<String, Any>>(scope) {

    // Falls back to a plain Retrofit proxy when the factory cannot create the API.
    private val userApi by lazy {
        RetrofitFactory.getAppRetrofit().run {
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(this, UserApi::class.java)
            }.getOrElse { create(UserApi::class.java) }
        }
    }

    fun unFollow(userId: String, bizInfo: String?): LiveData<Resource<String, Any>> {
        return switchRequest {
            simpleLiveData(userId) {
                loadData(userId) {
                    // bizInfo is optional, so a null becomes an empty string and the key is still
                    // sent; type is fixed at 1 for every call.
                    val p = mapOf(
                        "followId" to userId,
                        "type" to 1,
                        "bizInfo" to (bizInfo ?: ""),
                    )
                    userApi.unFollow(p)
                }
            }
        }
    }
}
