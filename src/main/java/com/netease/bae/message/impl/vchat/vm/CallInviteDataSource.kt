/*
 * Sends a call invitation: invite turns the CallingInviteRequest into form fields with toMap,
 * posts them to the newInvite endpoint, and exposes the CallingInviteResponse as LiveData through
 * the MediatorDataSource helpers.
 */
package com.netease.bae.message.impl.vchat.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.vchat.meta.CallingInviteRequest
import com.netease.bae.message.impl.vchat.meta.CallingInviteResponse
import com.netease.bae.message.impl.vchat.meta.toMap
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class CallInviteDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<CallingInviteRequest, CallingInviteResponse>>(scope) {
    /**
     * Built lazily on the first invite call and kept for the object's lifetime; any Throwable from
     * the quick Retrofit path drops back to the app Retrofit.
     */
    private val api: VChatApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        // Fall back to the plain Retrofit instance when the quick factory fails
        return@lazy runCatching {
            val quickRetrofit = RetrofitFactory.getQuickRetrofit()
            quickRetrofit.create(retrofit, VChatApi::class.java)
        }.getOrElse { retrofit.create(VChatApi::class.java) }
    }

    fun invite(request: CallingInviteRequest): LiveData<Resource<CallingInviteRequest, CallingInviteResponse>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    // The fields sent are exactly the entries toMap returns, so changing the
                    // request body means changing toMap rather than this call.
                    api.newInvite(request.toMap())
                }
            }
        }
    }

}
