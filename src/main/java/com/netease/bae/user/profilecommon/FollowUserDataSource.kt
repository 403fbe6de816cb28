/*
 * Sends a follow request for one user and returns its progress as LiveData of Resource keyed by
 * that user id. follow builds the form inside the loadData block and passes the wrapped LiveData
 * to switchRequest, while api is created lazily on first access.
 */
package com.netease.bae.user.profilecommon

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.pairOf

@StabilityInferred(parameters = 0)
class FollowUserDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<String, Any?>>(scope) {

    fun follow(userId: String, bizInfo: String?): LiveData<Resource<String, Any?>> {
        return switchRequest {
            simpleLiveData(userId) {
                loadData(userId) {
                    // type is always 1, and a null bizInfo becomes an empty string instead of
                    // being left out, so the form always has three entries; for example,
                    // follow("42", null) sends followId 42, type 1 and an empty bizInfo.
                    val form = mapOf("followId" pairOf userId,
                            "type" pairOf 1,
                            "bizInfo" pairOf (bizInfo ?: "")
                    )
                    api.followUser(form)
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
