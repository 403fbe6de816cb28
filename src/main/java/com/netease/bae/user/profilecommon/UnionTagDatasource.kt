/*
 * Fetches an Identity from UserApi and returns it as LiveData wrapping a Resource. The request
 * takes the same switchRequest, simpleLiveData and loadData path as the blacklist and unfollow
 * sources.
 */
package com.netease.bae.user.profilecommon

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.meta.Identity
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class UnionTagDatasource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<Any, Identity>>(scope) {

    // Falls back to a plain Retrofit proxy when the factory cannot create the API.
    private val userApi by lazy {
        RetrofitFactory.getAppRetrofit().run {
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(this, UserApi::class.java)
            }.getOrElse { create(UserApi::class.java) }
        }
    }

    fun identity(): LiveData<Resource<Any, Identity>> {
        return switchRequest {
            // The request has no parameter, so one constant key is passed to both simpleLiveData
            // and loadData, and every call uses that same key.
            simpleLiveData("") {
                loadData("") { userApi.identity() }
            }
        }
    }
}
