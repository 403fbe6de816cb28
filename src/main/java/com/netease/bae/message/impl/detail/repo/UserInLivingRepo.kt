/*
 * Fetches a user's living-room info through PartyRoomApi and exposes it as LiveData of Resource
 * keyed by user id. The API object is built once, on first use, by PartyRoomApiFactory, and each
 * inLivingInfo call is routed through switchRequest from the MediatorDataSource base.
 */
package com.netease.bae.message.impl.detail.repo

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class UserInLivingRepo(scope: CoroutineContextHolder): MediatorDataSource<Resource<String, UserInLivingInfo>>(scope) {
    /**
     * Lazy with default synchronization, so the factory runs once even when first accessed from
     * several threads.
     */
    private val partyRoomApi: PartyRoomApi by lazy(PartyRoomApiFactory)

    private object PartyRoomApiFactory: Function0<PartyRoomApi> {
        // Prefers the quick factory and falls back to the plain Retrofit instance if it fails
        override fun invoke(): PartyRoomApi {
            val retrofit = RetrofitFactory.getAppRetrofit()
            return runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, PartyRoomApi::class.java) }.getOrElse {
                retrofit.create(PartyRoomApi::class.java)
            }
        }

    }

    /**
     * The same user id serves as the simpleLiveData key and as the API argument.
     */
    fun inLivingInfo(userId: String): LiveData<Resource<String, UserInLivingInfo>> = switchRequest {
        simpleLiveData(userId) {
            loadData(userId) {
                partyRoomApi.getUserLivingInfo(userId)
            }
        }
    }
}
