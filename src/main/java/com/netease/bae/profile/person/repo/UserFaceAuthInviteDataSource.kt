/*
 * Sends a real-person authentication invite for a user id through a lazily created Retrofit
 * service. The result is exposed as a Resource through the mediator data source that this class
 * extends.
 */
package com.netease.bae.profile.person.repo

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class UserFaceAuthInviteDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<String, Any>>(scope) {
    private val service: UserFaceAuthService by lazy {
        val retrofit = RetrofitFactory.getRetrofit()
        // Fall back to a plain Retrofit service when the service creator fails
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, UserFaceAuthService::class.java) }
            .getOrElse { retrofit.create(UserFaceAuthService::class.java) }
    }

    fun inviteFaceAuth(userId: String) {
        // Each call goes through switchRequest with a fresh source keyed by the user id.
        switchRequest {
            simpleLiveData(userId) {
                // The feedback field is always sent as false from here.
                loadData(userId) { service.inviteFaceAuth(userId, false) }
            }
        }
    }
}
