/*
 * Loads the suggested user avatars from HomeApi and publishes them through the inherited
 * MediatorDataSource as a Resource holding a KtListWallWrapper of UserBase. getUserAvatars starts
 * each request through switchRequest, and the lazily built api client is created on its first use.
 */
package com.netease.bae.home.impl.repo

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class SuggestUserAvatarsDataSource constructor(
    scope: CoroutineContextHolder
) : MediatorDataSource<Resource<Any, KtListWallWrapper<UserBase>>>(scope) {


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
     * Returns Unit, so whatever switchRequest produces is dropped and the caller gets no LiveData
     * back from this call.
     */
    fun getUserAvatars() {
        switchRequest {
            // The request parameter is a new Any(), matching the Resource key type, and
            // suggestUserAvatars itself takes no arguments.
            simpleLiveData(Any()) {
                loadData(it) {
                    api.suggestUserAvatars()
                }
            }
        }
    }
}
