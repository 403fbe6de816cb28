/*
 * Requests the UserAuthStatus from HomeApi and hands it back as LiveData of a Resource keyed by
 * Any. The flow is getUserAuthStatus, then switchRequest, then simpleLiveData, then loadData, then
 * the lazily built api.
 */
package com.netease.bae.home.impl.repo

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.meta.UserAuthStatus
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class UserAuthStatusDataSource constructor(
    scope: CoroutineContextHolder
) : MediatorDataSource<Resource<Any, UserAuthStatus>>(scope) {

    // Prefer the quick factory; fall back to the plain Retrofit instance if it fails.
    private val api: HomeApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            with(RetrofitFactory) { retrofit.createService(HomeApi::class.java) }
        }.getOrElse {
            retrofit.create(HomeApi::class.java)
        }
    }

    /**
     * Each call builds a new simpleLiveData with a new Any() parameter and returns whatever
     * switchRequest gives back, so the caller can observe this request directly.
     */
    fun getUserAuthStatus(): LiveData<Resource<Any, UserAuthStatus>> {
        return switchRequest {
            simpleLiveData(Any()) {
                loadData(it) {
                    api.userAuthStatus()
                }
            }
        }
    }
}
