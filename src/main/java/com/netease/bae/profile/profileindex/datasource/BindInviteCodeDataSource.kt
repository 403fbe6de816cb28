/*
 * Binds an invite code through the profile service and publishes the result as a Resource via the
 * mediator data source. Each bindInviteCode call hands a new request block to switchRequest, and
 * the block gets its service from a Retrofit instance built once, on first use.
 */
package com.netease.bae.profile.profileindex.datasource

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.profile.profileindex.vm.MineProfileService
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class BindInviteCodeDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<String, Any>>(scope) {

    fun bindInviteCode(code: String) {
        switchRequest {
            simpleLiveData(code) {
                loadData(code) {
                    serviceOf().bindInviteCode(code)
                }
            }
        }
    }

    /**
     * Built once, on first access. It first tries the quick Retrofit wrapper around the app
     * instance. If that path throws anything, it builds the service directly on the app Retrofit.
     */
    private val serviceHolder: MineProfileService by lazy {
        val retrofitApp = RetrofitFactory.getAppRetrofit()
        try {
            RetrofitFactory.getQuickRetrofit().create(retrofitApp, MineProfileService::class.java)
        } catch (th: Throwable) {
            // Fall back to the plain app Retrofit instance
            retrofitApp.create(MineProfileService::class.java)
        }
    }

    /**
     * Called inside the request lambda, so the lazy service is only built when a request actually
     * runs.
     */
    private fun serviceOf(): MineProfileService {
        return serviceHolder
    }
}
